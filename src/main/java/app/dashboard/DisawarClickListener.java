/*
 * Click handler for the dashboard's galli item. It launches through the fragment's own
 * startActivity. Taps are expected only while the fragment is attached, because getActivity()
 * provides the Intent's context.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;

import com.matkakalyansatta.app.activityclass.DisawarActivity;

/**
 * Opens DisawarActivity, using the fragment's getActivity() as the Intent context.
 */
public final class DisawarClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor; the dashboard passes itself when wiring galliLayout.
     */
    public final DashboardFragment fragment;

    public DisawarClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        dashboardFragment.startActivity(new Intent(dashboardFragment.getActivity(), DisawarActivity.class));
    }
}
