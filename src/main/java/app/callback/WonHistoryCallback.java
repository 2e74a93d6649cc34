/*
 * Loads win history into WonHistoryActivity. On success it stores the returned list on the
 * activity, attaches a new LinearLayoutManager and WonHistoryAdapter to the RecyclerView, and
 * shows the list. A non-success status swaps the list for the no-data view. This callback has no
 * progress bar; it stops the swipe-refresh spinner on every path, and every path except 505 ends
 * with a toast.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.activityclass.WonHistoryActivity;
import com.matkakalyansatta.app.responseclass.DataDisawarWin;

import adapters.WonHistoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class WonHistoryCallback implements Callback<DataDisawarWin> {

    /**
     * Owns swipeRefresh, recyclerView, noDataView and wonList, which this callback updates.
     */
    public final WonHistoryActivity historyActivity;
    /**
     * Context for toasts, the session reset, intents, the layout manager and the adapter.
     */
    public final WonHistoryActivity contextActivity;

    public WonHistoryCallback(WonHistoryActivity wonHistoryActivity, WonHistoryActivity context) {
        this.historyActivity = wonHistoryActivity;
        contextActivity = context;
    }

    @Override
    public final void onFailure(Call<DataDisawarWin> call, Throwable throwable) {
        String message;
        // Network failure: the spinner is stopped and the list views are left as they were.
        this.historyActivity.swipeRefresh.setRefreshing(false);
        System.out.println("bidHistory error " + throwable);
        message = this.historyActivity.getString(R.string.on_api_failure);
        Toast.makeText(this.contextActivity, message, 0).show();
    }

    @Override
    public final void onResponse(Call<DataDisawarWin> call, Response<DataDisawarWin> response) {
        String message;
        if (response.isSuccessful()) {
            DataDisawarWin dataDisawarWin = response.body();
            // Code "505" clears the session, opens sign-in and stops there, spinner stopped.
            if (dataDisawarWin.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataDisawarWin.getMessage(), 0).show();
                this.historyActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                this.historyActivity.finish();
                this.historyActivity.swipeRefresh.setRefreshing(false);
                return;
            }
            // Status compared with R.string.success, ignoring case.
            if (dataDisawarWin.getStatus().equalsIgnoreCase(this.historyActivity.getString(R.string.success))) {
                // A new layout manager and adapter are built on each successful reply, replacing
                // the previous ones rather than updating them.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.contextActivity);
                // wonList is assigned before the adapter is built, so the activity and the adapter
                // hold the same list.
                this.historyActivity.wonList = dataDisawarWin.getData();
                this.historyActivity.recyclerView.setLayoutManager(linearLayoutManager);
                WonHistoryAdapter adapter = new WonHistoryAdapter(this.contextActivity, this.historyActivity.wonList);
                this.historyActivity.recyclerView.setAdapter(adapter);
                // On success the empty view is hidden and the list shown again, in case an earlier
                // empty result hid it.
                this.historyActivity.noDataView.setVisibility(View.GONE);
                this.historyActivity.recyclerView.setVisibility(View.VISIBLE);
            } else {
                // The previous wonList and adapter stay on the activity but are hidden.
                this.historyActivity.recyclerView.setVisibility(View.GONE);
                this.historyActivity.noDataView.setVisibility(View.VISIBLE);
            }
            // The server message is toasted on success as well.
            message = dataDisawarWin.getMessage();
        } else {
            message = this.historyActivity.getString(R.string.response_error);
        }
        Toast.makeText(this.contextActivity, message, 0).show();
        // Stops the spinner on both the status paths and the HTTP-error path.
        this.historyActivity.swipeRefresh.setRefreshing(false);
    }
}
