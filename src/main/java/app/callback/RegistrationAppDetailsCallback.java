/*
 * Stores app-wide details fetched after a successful sign-up. A "505" code clears the session,
 * opens sign-in and returns. A success status saves the marquee text, four contact entries and
 * three banner images into preferences. Other statuses and HTTP errors show a toast. Unlike
 * WelcomeAppDetailsCallback, this callback opens no screen on success, because SignUpCallback
 * opens the OTP screen as soon as it queues this request.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.RegistrationActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataApp;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationAppDetailsCallback implements Callback<DataApp> {

    /**
     * SignUpCallback passes the same registration activity for both fields. activity is used for
     * string lookups, navigation and the bar; contextActivity is used for preferences and toasts.
     */
    public final RegistrationActivity activity;

    public final RegistrationActivity contextActivity;

    public RegistrationAppDetailsCallback(RegistrationActivity activity, RegistrationActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // Code "505" clears the session, opens sign-in and stops there.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataApp.getMessage(), 0).show();
                RegistrationActivity registrationActivity = this.activity;
                registrationActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                registrationActivity.finish();
                registrationActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The status is compared with the R.string.success text while ignoring case.
            if (dataApp.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                RegistrationActivity contextRegistrationActivity = this.contextActivity;
                PrefsHelper.saveText(contextRegistrationActivity, "marTxt", dataApp.getData().getBanner_marquee());
                // The mobile and second-contact numbers get a "+91" prefix, so "1234567890" is
                // stored as "+911234567890". Java string joining turns a null number into
                // "+91null". The link and the email are stored as returned.
                PrefsHelper.saveContact(contextRegistrationActivity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                PrefsHelper.saveContact(contextRegistrationActivity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                PrefsHelper.saveContact(contextRegistrationActivity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                PrefsHelper.saveContact(contextRegistrationActivity, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                // The three banner images go under "posterImages1" to "posterImages3", in reply
                // order.
                PrefsHelper.saveImage(contextRegistrationActivity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                PrefsHelper.saveImage(contextRegistrationActivity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                PrefsHelper.saveImage(contextRegistrationActivity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                Toast.makeText(this.contextActivity, dataApp.getMessage(), 0).show();
            }
        } else {
            Toast.makeText(this.contextActivity, this.activity.getString(R.string.response_error), 0).show();
        }
        // This hides the bar after success, after any other status and after an HTTP error.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable throwable) {
        RegistrationActivity registrationActivity = this.activity;
        registrationActivity.progressBar.setVisibility(View.GONE);
        // The error is printed before a short toast is shown.
        System.out.println("getAppDetails error " + throwable);
        Toast.makeText(this.contextActivity, registrationActivity.getString(R.string.on_api_failure), 0).show();
    }
}
