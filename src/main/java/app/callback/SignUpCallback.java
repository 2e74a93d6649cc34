/*
 * Handles the sign-up reply on the registration screen. On status "success" it queues a
 * getAppDetails request handled by RegistrationAppDetailsCallback, saves the submitted user name
 * and phone number, and opens OTPActivity. The registration screen is not finished, so it stays
 * below the OTP screen. Other statuses and HTTP errors toast the message. The progress bar is
 * hidden at the end of every response and on failure.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.OTPActivity;
import com.matkakalyansatta.app.activityclass.RegistrationActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import app.api.ApiClient;
import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpCallback implements Callback<DataMain> {

    public final RegistrationActivity activity;

    public final RegistrationActivity contextActivity;

    /**
     * This and phoneNumber hold the values sent with the request. They are stored only when the
     * server replies "success".
     */
    public final String userName;

    public final String phoneNumber;

    public SignUpCallback(RegistrationActivity activity, RegistrationActivity contextActivity, String userName, String phoneNumber) {
        this.activity = activity;
        this.contextActivity = contextActivity;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // The check matches case against a literal string, so "SUCCESS" would not count here.
            if (dataMain.getStatus().equals("success")) {
                RegistrationActivity registrationActivity = this.activity;
                // The line at the end of the method hides the bar again right
                // after the app-details request is queued.
                registrationActivity.progressBar.setVisibility(View.VISIBLE);
                ApiClient.getService().getAppDetails("").enqueue(new RegistrationAppDetailsCallback(registrationActivity, this.contextActivity));
                Intent intent = new Intent(registrationActivity, OTPActivity.class);
                // The saved name and phone come from the form, not from the reply body.
                PrefsHelper.saveUserDetail(registrationActivity, "userName", this.userName);
                String phone = this.phoneNumber;
                PrefsHelper.saveUserDetail(registrationActivity, "phoneNumber", phone);
                // The value 200 goes under the key named by R.string.verification, next to the
                // phone number under the phone key.
                intent.putExtra(registrationActivity.getString(R.string.verification), 200);
                intent.putExtra(registrationActivity.getString(R.string.phone_number), phone);
                registrationActivity.startActivity(intent);
            } else {
                Toast.makeText(this.activity, dataMain.getMessage(), 0).show();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.response_error), 0).show();
        }
        // This also runs right after a success, so the bar is hidden while the app-details request
        // is still pending; RegistrationAppDetailsCallback hides it once more when that request
        // ends.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        RegistrationActivity registrationActivity = this.activity;
        // The application context is used here, and duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(registrationActivity.getApplicationContext(), registrationActivity.getString(R.string.on_api_failure), 1).show();
        System.out.println("getSignUp OnFailure " + throwable);
        registrationActivity.progressBar.setVisibility(View.GONE);
    }
}
