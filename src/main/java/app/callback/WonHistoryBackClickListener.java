/*
 * Handles a click by running WonHistoryActivity's back-press handling, so the tapped view acts
 * like the system back key on the history screen.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.WonHistoryActivity;

public final class WonHistoryBackClickListener implements View.OnClickListener {

    public final WonHistoryActivity activity;

    public WonHistoryBackClickListener(WonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
