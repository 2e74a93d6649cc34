package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.matkakalyansatta.app.activityclass.WonHistoryActivity;

/**
 * Reloads history for the current date range when the list is pulled.
 */
public final class WonHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    public final WonHistoryActivity activity;

    public WonHistoryRefreshListener(WonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = this.activity.historyType;
        // Types 100, 200 and 500 load bid history, and 300, 400 and 600 load win history.
        if (i == 100 || i == 200 || i == 500) {
            activity.loadBidHistory(this.activity, activity.fromDate, activity.toDate);
        }

        int i2 = this.activity.historyType;
        if (i2 == 300 || i2 == 400 || i2 == 600) {
            activity.loadWinHistory(this.activity, activity.fromDate, activity.toDate);
        }
    }
}
