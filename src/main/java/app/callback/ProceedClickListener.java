/*
 * Passes a click to SLBPActivity.proceed, handing over the clicked view unchanged.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.SLBPActivity;

public final class ProceedClickListener implements View.OnClickListener {

    public final SLBPActivity activity;

    public ProceedClickListener(SLBPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.proceed(v);
    }
}
