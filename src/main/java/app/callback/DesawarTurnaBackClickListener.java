/*
 * Forwards each click to DesawarTurnaActivity.onBackPressed, letting any view it is set on act as
 * that screen's back control.
 */
package app.callback;

import android.view.View;

import com.matkakalyansatta.app.activityclass.DesawarTurnaActivity;

public final class DesawarTurnaBackClickListener implements View.OnClickListener {

    public final DesawarTurnaActivity activity;

    public DesawarTurnaBackClickListener(DesawarTurnaActivity desawarTurnaActivity) {
        this.activity = desawarTurnaActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
