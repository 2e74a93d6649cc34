/*
 * Handles a click by running SLBPActivity's back-press handling, so the tapped view acts like the
 * system back key.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.SLBPActivity;

public final class SLBPBackClickListener implements View.OnClickListener {
    public final SLBPActivity activity;

    public SLBPBackClickListener(SLBPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
