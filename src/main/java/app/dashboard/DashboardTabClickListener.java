/*
 * Switches the host DashboardActivity to tab 1 through its static instance, which must already be
 * set when tapped.
 */
package app.dashboard;

import android.view.View;

import com.matkakalyansatta.app.activityclass.DashboardActivity;

public final class DashboardTabClickListener implements View.OnClickListener {
    public DashboardTabClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardActivity.instance.selectTab(1);
    }
}
