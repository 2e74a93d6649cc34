/*
 * Click handler for the dashboard's add-points item. It keeps the fragment so the launch runs
 * through the fragment's own startActivity. Taps are expected only while the fragment is attached,
 * because getActivity() supplies the Intent's context.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;

import com.matkakalyansatta.app.activityclass.AddCoinActivity;

/**
 * Opens AddCoinActivity, using the fragment's getActivity() as the Intent context.
 */
public final class AddCoinClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the dashboard passes itself when wiring addPointsLayout.
     */
    public final DashboardFragment fragment;

    public AddCoinClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        dashboardFragment.startActivity(new Intent(dashboardFragment.getActivity(), AddCoinActivity.class));
    }
}
