/*
 * Binds each game's name and open or closed state into a row and attaches the handler clickFor
 * builds. The default handler takes its Context from the listener, so the listener must be a
 * ContextHolder. It toasts when betting is closed and otherwise starts betTypeScreen with the game
 * id under the R.string.game extra. Subclasses pick the target screen through the protected
 * constructor or replace clickFor.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.TurnamentActivity;
import com.matkakalyansatta.app.responseclass.DataDesawarList.Data.GaliDesawarGame;

import java.util.List;

import app.callback.ContextHolder;

/** Main-market games; an open game's row opens its bet types. */
public class GameRowAdapter extends RowAdapter<GaliDesawarGame> {
    public interface Listener {
    }

    /**
     * Typed Object so subclasses can pass their own listener types; the default clickFor casts it
     * to ContextHolder, which throws ClassCastException for anything else.
     */
    public final Object listener;
    private final Class<?> betTypeScreen;

    public GameRowAdapter(List<GaliDesawarGame> games, Listener listener) {
        this(games, listener, TurnamentActivity.class);
    }

    protected GameRowAdapter(List<GaliDesawarGame> games, Object listener, Class<?> betTypeScreen) {
        super(games);
        this.listener = listener;
        this.betTypeScreen = betTypeScreen;
    }

    @Override
    protected void bind(ViewHolder holder, GaliDesawarGame game) {
        holder.title.setText(game.getName());
        holder.detail.setText(game.isPlay() ? "Betting is running" : "Betting is closed");
        // Set on every bind because a recycled holder would otherwise keep the previous game's
        // handler.
        holder.itemView.setOnClickListener(clickFor(game));
    }

    protected View.OnClickListener clickFor(GaliDesawarGame game) {
        return view -> {
            Context context = ((ContextHolder) listener).context;
            if (!game.isPlay()) {
                Toast.makeText(context, "Betting is closed", Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(new Intent(context, betTypeScreen).putExtra(context.getString(R.string.game), game.getId()));
        };
    }
}
