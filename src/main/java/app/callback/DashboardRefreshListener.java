/*
 * Handles pull-to-refresh on the dashboard. With a network it resets the views, starts the
 * dashboard's loaders for app details, games, wallet and notifications, and queues a user-details
 * request whose reply DashboardUserCallback applies. Without a network it shows a toast.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.shareprefclass.YourService;

import app.api.ApiClient;
import app.prefs.PrefsHelper;

public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DashboardActivity activity;

    public DashboardRefreshListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DashboardActivity dashboardActivity = this.activity;
        boolean networkStatus = YourService.isNetworkAvailable(dashboardActivity);
        if (networkStatus) {
            dashboardActivity.refreshViews();
            dashboardActivity.loadAppDetails(dashboardActivity);
            dashboardActivity.loadGames(dashboardActivity);
            dashboardActivity.loadWallet(dashboardActivity);
            dashboardActivity.loadNotifications(dashboardActivity);
            // The user id stored in preferences selects whose details are fetched. The bar shown
            // next is hidden by DashboardUserCallback on both response and failure.
            String userId = PrefsHelper.getUserId(dashboardActivity);
            dashboardActivity.progressBar.setVisibility(View.VISIBLE);
            ApiClient.getService().getUserDetails(userId, "").enqueue(new DashboardUserCallback(dashboardActivity, dashboardActivity));
            // Returning here keeps the offline toast below from showing after a refresh has
            // started.
            return;
        }
        // A literal message is used here, not the R.string.check_your_internet_connection text
        // that AutoLoginRunnable uses.
        Toast.makeText(dashboardActivity, "Check Your Internet Connection", 0).show();
    }
}
