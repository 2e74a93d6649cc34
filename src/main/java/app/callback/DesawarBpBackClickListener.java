/*
 * Forwards each click to DesawarBPActivity.onBackPressed, so whatever view it is set on acts as
 * that screen's back control.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.DesawarBPActivity;

public final class DesawarBpBackClickListener implements View.OnClickListener {

    public final DesawarBPActivity activity;

    public DesawarBpBackClickListener(DesawarBPActivity desawarBpActivity) {
        this.activity = desawarBpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
