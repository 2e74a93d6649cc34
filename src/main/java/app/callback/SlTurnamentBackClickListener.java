/*
 * Forwards each click to SLTurnamentActivity.onBackPressed, letting any view it is set on act as
 * that screen's back control.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.SLTurnamentActivity;

public final class SlTurnamentBackClickListener implements View.OnClickListener {

    public final SLTurnamentActivity activity;

    public SlTurnamentBackClickListener(SLTurnamentActivity slTurnamentActivity) {
        this.activity = slTurnamentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
