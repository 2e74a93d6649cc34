/*
 * Handles the reply to a points transfer from TCoinActivity. A "505" code ends the session and
 * opens sign-in. A status matching R.string.success, ignoring case, clears both inputs, stores and
 * displays the reduced balance, and makes the submit button visible. Other statuses and HTTP
 * errors only show a toast, and every path hides the progress bar.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.activityclass.TCoinActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class TransferPointsCallback implements Callback<DataMain> {

    public final TCoinActivity activity;
    public final TCoinActivity contextActivity;

    public TransferPointsCallback(TCoinActivity activity, TCoinActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        System.out.println("transferPoints Error " + throwable);
        Toast.makeText(this.contextActivity, this.activity.getString(R.string.on_api_failure), 0).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        // One Toast is built in either branch and shown once below.
        Toast toast;
        TCoinActivity coinActivity = this.activity;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code "505" clears the session, goes to sign-in and stops there.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
                coinActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                coinActivity.finish();
                coinActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            if (dataMain.getStatus().equalsIgnoreCase(coinActivity.getString(R.string.success))) {
                // Inputs are cleared only on success, so a rejected transfer leaves the typed
                // values in place.
                coinActivity.amountInput.setText("");
                coinActivity.mobileInput.setText("");
                // The new balance is walletBalance minus transferAmount, both read from the
                // activity; for example, 1000 and 250 give 750. The same difference is computed
                // again for updateBalance.
                PrefsHelper.saveWalletBalance(this.contextActivity, String.valueOf(coinActivity.walletBalance - coinActivity.transferAmount));
                coinActivity.updateBalance(coinActivity.walletBalance - coinActivity.transferAmount);
                coinActivity.submitButton.setVisibility(View.VISIBLE);
            }
            toast = Toast.makeText(coinActivity, dataMain.getMessage(), 0);
        } else {
            // HTTP-error toast built on contextActivity.
            toast = Toast.makeText(this.contextActivity, coinActivity.getString(R.string.response_error), 0);
        }
        toast.show();
        coinActivity.progressBar.setVisibility(View.GONE);
    }
}
