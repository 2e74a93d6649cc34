/*
 * Applies the user-details reply on the dashboard. For a successful HTTP reply, a "505" code
 * clears the stored session and opens sign-in. A status matching R.string.success copies the
 * profile, bank and payment fields into preferences and into the static name, phone and greeting
 * views. Any other status, and any HTTP error, only shows a toast. The progress bar is hidden
 * after every response and after a failure, but DashboardFragment.updateVisibility runs only after
 * a response.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataLogIN;

import app.dashboard.DashboardFragment;
import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DashboardRefreshListener passes the same activity for both fields. activity is used for
 * navigation, string lookups and the bar; contextActivity is used for preferences and toasts.
 */
public final class DashboardUserCallback implements Callback<DataLogIN> {

    public final DashboardActivity activity;

    public final DashboardActivity contextActivity;

    public DashboardUserCallback(DashboardActivity activity, DashboardActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // The code check ignores letter case, so "505" is the only value that matches.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                DashboardActivity dashboardActivity = this.contextActivity;
                PrefsHelper.clearSession(dashboardActivity);
                Toast.makeText(dashboardActivity, dataLogIN.getMessage(), 0).show();
                DashboardActivity hostActivity = this.activity;
                hostActivity.startActivity(new Intent(dashboardActivity, SignInActivity.class));
                hostActivity.finish();
            }
            // The status is compared with the R.string.success text while ignoring case, so a
            // reply that differs only in letter case still counts as success.
            if (dataLogIN.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                DashboardActivity contextDashboardActivity = this.contextActivity;
                // Name and phone go through saveUserDetail, email and the three payment ids
                // through saveText, and the five bank fields through saveBankDetail.
                // UpdateBankCallback writes the same bank keys, so these must stay the same in
                // both classes.
                PrefsHelper.saveUserDetail(contextDashboardActivity, "userName", dataLogIN.getData().getUsername());
                PrefsHelper.saveUserDetail(contextDashboardActivity, "phoneNumber", dataLogIN.getData().getMobile());
                PrefsHelper.saveText(contextDashboardActivity, "ClientMail", dataLogIN.getData().getEmail());
                PrefsHelper.saveBankDetail(contextDashboardActivity, "bUserName", dataLogIN.getData().getAccount_holder_name());
                PrefsHelper.saveBankDetail(contextDashboardActivity, "bAccountNumber", dataLogIN.getData().getBank_account_no());
                PrefsHelper.saveBankDetail(contextDashboardActivity, "bIfscCode", dataLogIN.getData().getIfsc_code());
                PrefsHelper.saveBankDetail(contextDashboardActivity, "bName", dataLogIN.getData().getBank_name());
                PrefsHelper.saveBankDetail(contextDashboardActivity, "branchAddress", dataLogIN.getData().getBranch_address());
                PrefsHelper.saveText(contextDashboardActivity, "pUPIId", dataLogIN.getData().getPaytm_mobile_no());
                PrefsHelper.saveText(contextDashboardActivity, "ppUPIId", dataLogIN.getData().getPhonepe_mobile_no());
                PrefsHelper.saveText(contextDashboardActivity, "gPayUPIId", dataLogIN.getData().getGpay_mobile_no());
                // The greeting puts "Hello,  " (with two spaces) before the user name. The
                // fragment and activity views are static fields, written directly.
                DashboardFragment.userNameText.setText("Hello,  " + dataLogIN.getData().getUsername());
                DashboardActivity.userNameView.setText(dataLogIN.getData().getUsername());
                DashboardActivity.phoneNumberView.setText(dataLogIN.getData().getMobile());
            } else {
                Toast.makeText(this.contextActivity, dataLogIN.getMessage(), 0).show();
            }
        } else {
            Toast.makeText(this.contextActivity, this.activity.getString(R.string.response_error), 0).show();
        }
        // This runs after every response branch and hides the bar that DashboardRefreshListener
        // showed.
        this.activity.progressBar.setVisibility(View.GONE);
        DashboardFragment.updateVisibility();
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable throwable) {
        DashboardActivity dashboardActivity = this.activity;
        dashboardActivity.progressBar.setVisibility(View.GONE);
        // The error is written to standard output, and a short toast follows.
        System.out.println("getUserDetails error " + throwable);
        Toast.makeText(this.contextActivity, dashboardActivity.getString(R.string.on_api_failure), 0).show();
    }
}
