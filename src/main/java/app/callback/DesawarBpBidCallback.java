/*
 * Handles the reply to a bid placement from DesawarBPActivity. A "505" code ends the session and
 * opens sign-in. An exact "success" status saves the toolbar title as the wallet balance, empties
 * the bid list and shows a success dialog. On every other response path a closing toast shows the
 * server message or an HTTP error string, and the progress bar is hidden on every path.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DesawarBPActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class DesawarBpBidCallback implements Callback<DataMain> {

    public final DesawarBPActivity activity;
    public final DesawarBPActivity contextActivity;

    public DesawarBpBidCallback(DesawarBPActivity activity, DesawarBPActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        // The failure toast uses the application context with Toast.LENGTH_LONG (1).
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.on_api_failure), 1).show();
        System.out.println("starlinePlaceBid OnFailure " + throwable);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        DesawarBPActivity desawarBpActivity = this.activity;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code "505" clears the session, starts sign-in and stops there.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
                desawarBpActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                desawarBpActivity.finish();
                desawarBpActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Exact, case-sensitive match on "success", unlike AppDetailsCallback, which compares
            // against R.string.success ignoring case.
            if (dataMain.getStatus().equals("success")) {
                // The value saved as the wallet balance is the toolbar title text as it stands
                // when the reply arrives.
                PrefsHelper.saveWalletBalance(desawarBpActivity, desawarBpActivity.toolbar.getTitle().toString());
                // Clearing the list and then notifying the adapter keeps the RecyclerView in step
                // with the now-empty data; the bid panel is hidden afterwards.
                desawarBpActivity.bidList.clear();
                desawarBpActivity.bidAdapter.notifyDataSetChanged();
                desawarBpActivity.bidLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(desawarBpActivity);
                builder.setView(LayoutInflater.from(desawarBpActivity).inflate(R.layout.d_b_layout, null));
                // Stored in the activity's successDialog field, replacing any earlier reference.
                desawarBpActivity.successDialog = builder.create();
                desawarBpActivity.successDialog.show();
                // Background and size are set after show(); the width is fixed at 700 pixels and
                // the height wraps the content.
                desawarBpActivity.successDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
                desawarBpActivity.successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The server message is toasted for both success and non-success statuses.
            message = dataMain.getMessage();
        } else {
            message = desawarBpActivity.getString(R.string.response_error);
        }
        Toast.makeText(desawarBpActivity, message, 0).show();
        desawarBpActivity.progressBar.setVisibility(View.GONE);
    }
}
