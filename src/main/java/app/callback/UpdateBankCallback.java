/*
 * Handles the reply after BActivity submits bank details. It carries the five submitted fields; on
 * a success status it writes them to preferences under the keys DashboardUserCallback also uses,
 * then closes the screen through onBackPressed. A "505" code ends the session. Other statuses and
 * HTTP errors toast. The progress bar is hidden on every path.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.BActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateBankCallback implements Callback<DataMain> {

    public final BActivity activity;

    public final BActivity contextActivity;

    /**
     * These five fields hold what the user submitted. They are written only after the server
     * accepts them, so a rejected update leaves the stored bank details as they were.
     */
    public final String accountHolderName;

    public final String accountNumber;

    public final String ifscCode;

    public final String bankName;

    public final String branchAddress;

    public UpdateBankCallback(BActivity activity, BActivity contextActivity, String accountHolderName, String accountNumber, String ifscCode, String bankName, String branchAddress) {
        this.activity = activity;
        this.contextActivity = contextActivity;
        this.accountHolderName = accountHolderName;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.bankName = bankName;
        this.branchAddress = branchAddress;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code "505" clears the session, opens sign-in and stops there.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
                BActivity bActivity = this.activity;
                bActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                bActivity.finish();
                bActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The status is compared with the R.string.success text while ignoring case.
            if (dataMain.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                BActivity contextBActivity = this.contextActivity;
                // "bUserName", "bAccountNumber", "bIfscCode", "bName" and "branchAddress" are the
                // same keys that DashboardUserCallback fills from the server's user details.
                PrefsHelper.saveBankDetail(contextBActivity, "bUserName", this.accountHolderName);
                PrefsHelper.saveBankDetail(contextBActivity, "bAccountNumber", this.accountNumber);
                PrefsHelper.saveBankDetail(contextBActivity, "bIfscCode", this.ifscCode);
                PrefsHelper.saveBankDetail(contextBActivity, "bName", this.bankName);
                PrefsHelper.saveBankDetail(contextBActivity, "branchAddress", this.branchAddress);
                // onBackPressed leaves the screen before the bar is hidden below, and the hide
                // still runs on the same call.
                this.activity.onBackPressed();
            } else {
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
            }
            this.activity.progressBar.setVisibility(View.GONE);
            // Returning here keeps the HTTP-error toast below from showing after a successful HTTP
            // reply.
            return;
        }
        Toast.makeText(this.contextActivity, this.activity.getString(R.string.response_error), 0).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        BActivity bActivity = this.activity;
        bActivity.progressBar.setVisibility(View.GONE);
        // The error is printed before a short toast is shown.
        System.out.println("updateBankDetails error " + throwable);
        Toast.makeText(this.contextActivity, bActivity.getString(R.string.on_api_failure), 0).show();
    }
}
