/*
 * Serves two click actions, selected by kind. Kind 0 opens WonHistoryActivity from a
 * DisawarActivity. Any other kind treats target as a ContextHolder listener and extra as a
 * GaliDesawarGame, then either shakes a closed game's row or opens DesawarTurnaActivity for it.
 * Because target and extra are typed Object, the constructor arguments must match the kind, or the
 * casts in onClick throw ClassCastException.
 */
package app.callback;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DesawarTurnaActivity;
import com.matkakalyansatta.app.activityclass.DisawarActivity;
import com.matkakalyansatta.app.activityclass.WonHistoryActivity;
import com.matkakalyansatta.app.responseclass.DataDesawarList;

import adapters.DesawarGameAdapter;

public final class DisawarClickListener implements View.OnClickListener {

    /**
     * 0 selects the history action; every other value selects the game-row action.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DisawarClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DisawarActivity activity = (DisawarActivity) this.target;
                DisawarActivity contextActivity = (DisawarActivity) this.extra;
                Intent intent = new Intent(contextActivity, WonHistoryActivity.class);
                // 600 goes under the R.string.history key; DisawarNavClickListener puts 500 under
                // the same key for its history button.
                intent.putExtra(contextActivity.getString(R.string.history), 600);
                activity.startActivity(intent);
                return;
            default:
                DesawarGameAdapter.Listener listener = (DesawarGameAdapter.Listener) this.target;
                DataDesawarList.Data.GaliDesawarGame galiDesawarGame = (DataDesawarList.Data.GaliDesawarGame) this.extra;
                // The listener is cast to ContextHolder to reach its context, so only
                // ContextHolder listeners work here.
                ContextHolder holder = (ContextHolder) listener;
                // Closed game: shake the row and vibrate instead of opening it
                if (!galiDesawarGame.isPlay()) {
                    // translationX steps through offsets of 25, 15 and 6 pixels in alternating
                    // directions over 700 ms and ends at 0, so the row returns to its place.
                    ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f}).setDuration(700L).start();
                    // Uses the static vibrator on DisawarActivity for 500 ms.
                    DisawarActivity.vibrator.vibrate(500);
                    return;
                }
                Context context = holder.context;
                Intent gameIntent = new Intent(context, DesawarTurnaActivity.class);
                // The game id is passed under the R.string.game key.
                gameIntent.putExtra(context.getString(R.string.game), galiDesawarGame.getId());
                context.startActivity(gameIntent);
                return;
        }
    }
}
