/*
 * Reuses GameRowAdapter's rows but sends bet types to DesawarTurnaActivity, and replaces the
 * default click handler with a DisawarClickListener built from kind 1, the stored listener and the
 * game.
 */
package adapters;

import android.view.View;

import com.matkakalyansatta.app.activityclass.DesawarTurnaActivity;
import com.matkakalyansatta.app.responseclass.DataDesawarList.Data.GaliDesawarGame;

import java.util.List;

import app.callback.DisawarClickListener;

/** Gali Desawar games; each row's click is a DisawarClickListener for its game. */
public class DesawarGameAdapter extends GameRowAdapter {
    public interface Listener {
    }

    public DesawarGameAdapter(List<GaliDesawarGame> games, Listener listener) {
        super(games, listener, DesawarTurnaActivity.class);
    }

    @Override
    protected View.OnClickListener clickFor(GaliDesawarGame game) {
        // This overrides the base handler, so GameRowAdapter's closed-game toast and intent do not
        // run for these rows.
        return new DisawarClickListener(1, listener, game);
    }
}
