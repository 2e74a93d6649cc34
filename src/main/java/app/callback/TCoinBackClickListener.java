/*
 * Forwards each click to TCoinActivity.onBackPressed, so the view acts as that screen's back
 * control.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.TCoinActivity;

public final class TCoinBackClickListener implements View.OnClickListener {

    public final TCoinActivity activity;

    public TCoinBackClickListener(TCoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
