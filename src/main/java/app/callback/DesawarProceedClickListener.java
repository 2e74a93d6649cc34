/*
 * Forwards each click to DesawarBPActivity.proceed, passing the clicked view, so the button's
 * handling lives in the activity.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.DesawarBPActivity;

public final class DesawarProceedClickListener implements View.OnClickListener {

    public final DesawarBPActivity activity;

    public DesawarProceedClickListener(DesawarBPActivity desawarBpActivity) {
        this.activity = desawarBpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.proceed(view);
    }
}
