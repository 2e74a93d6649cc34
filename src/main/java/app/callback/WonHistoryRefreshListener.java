/*
 * Handles pull-to-refresh on the history screen. Based on the activity's historyType, it reloads
 * either bid history or win history for the activity's current fromDate and toDate.
 */
package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.matkakalyansatta.app.activityclass.WonHistoryActivity;

public final class WonHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    public final WonHistoryActivity activity;

    public WonHistoryRefreshListener(WonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int historyType = this.activity.historyType;
        // Types 100, 200 and 500 load bid history, and 300, 400 and 600 load win history.
        if (historyType == 100 || historyType == 200 || historyType == 500) {
            // The two checks test sets with no value in common, so at most one load runs. Any
            // other type, such as 0, reloads nothing.
            activity.loadBidHistory(this.activity, activity.fromDate, activity.toDate);
        }
        if (historyType == 300 || historyType == 400 || historyType == 600) {
            activity.loadWinHistory(this.activity, activity.fromDate, activity.toDate);
        }
    }
}
