/*
 * Handles the reply to a bid placement from SLBPActivity, following the same steps as
 * DesawarBpBidCallback. A "505" code ends the session and opens sign-in. An exact "success" status
 * stores the toolbar title as the wallet balance, clears the bid list and panel, and shows a
 * success dialog. Every other response path ends by toasting the server message or an HTTP error
 * string.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SLBPActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class SlbpBidCallback implements Callback<DataMain> {

    /**
     * Owns the toolbar, bid list, adapter, bid panel, progress bar and successDialog field that
     * this callback changes.
     */
    public final SLBPActivity activity;
    /**
     * Context for the session reset, the sign-in Intent and the 505 toast.
     */
    public final SLBPActivity contextActivity;

    public SlbpBidCallback(SLBPActivity activity, SLBPActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        // Long toast (1 is Toast.LENGTH_LONG) on the application context.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.on_api_failure), 1).show();
        System.out.println("starlinePlaceBid OnFailure " + throwable);
        // The progress bar is hidden on every failure path.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        SLBPActivity slbpActivity = this.activity;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code "505" clears the saved session, sends the user to sign-in and stops there.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
                slbpActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                slbpActivity.finish();
                slbpActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Case-sensitive match on the literal "success".
            if (dataMain.getStatus().equals("success")) {
                // The wallet balance saved is the toolbar title text at the moment the reply
                // arrives.
                PrefsHelper.saveWalletBalance(slbpActivity, slbpActivity.toolbar.getTitle().toString());
                // The list is cleared before notifying the adapter so the RecyclerView redraws as
                // empty; the bid panel is then hidden.
                slbpActivity.bidList.clear();
                slbpActivity.bidAdapter.notifyDataSetChanged();
                slbpActivity.bidLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(slbpActivity);
                builder.setView(LayoutInflater.from(slbpActivity).inflate(R.layout.d_b_layout, null));
                // A new dialog replaces whatever the activity's successDialog held before.
                slbpActivity.successDialog = builder.create();
                slbpActivity.successDialog.show();
                // Applied after show(); the width is a fixed 700 pixels and the height wraps the
                // content.
                slbpActivity.successDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
                slbpActivity.successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            message = dataMain.getMessage();
        } else {
            message = slbpActivity.getString(R.string.response_error);
        }
        // Shared toast for success, non-success and HTTP-error replies.
        Toast.makeText(slbpActivity, message, 0).show();
        slbpActivity.progressBar.setVisibility(View.GONE);
    }
}
