/*
 * Last step of the welcome flow, queued by PlayTrainingCallback. A "505" code clears the session,
 * opens sign-in and returns. A success status saves the marquee text, contacts and three banner
 * images into preferences, then opens the dashboard and finishes the welcome screen. Other
 * statuses and HTTP errors toast and leave the user on the welcome screen. The progress bar that
 * PlayTrainingCallback left visible is hidden on every path.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.activityclass.WelcomeActivity;
import com.matkakalyansatta.app.responseclass.DataApp;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WelcomeAppDetailsCallback implements Callback<DataApp> {

    /**
     * PlayTrainingCallback passes the same welcome activity for both fields.
     */
    public final WelcomeActivity activity;

    public final WelcomeActivity contextActivity;

    public WelcomeAppDetailsCallback(WelcomeActivity activity, WelcomeActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // On "505" sign-in is opened and nothing else runs.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                WelcomeActivity welcomeActivity = this.contextActivity;
                PrefsHelper.clearSession(welcomeActivity);
                Toast.makeText(welcomeActivity, dataApp.getMessage(), 0).show();
                WelcomeActivity hostActivity = this.activity;
                hostActivity.startActivity(new Intent(welcomeActivity, SignInActivity.class));
                hostActivity.finish();
                hostActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The status is compared with the R.string.success text while ignoring case.
            if (dataApp.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                WelcomeActivity contextWelcomeActivity = this.contextActivity;
                // The keys and the "+91" prefix match RegistrationAppDetailsCallback, so both
                // flows store the same values for the same reply, including "+91null" when a
                // number is null.
                PrefsHelper.saveText(contextWelcomeActivity, "marTxt", dataApp.getData().getBanner_marquee());
                PrefsHelper.saveContact(contextWelcomeActivity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                PrefsHelper.saveContact(contextWelcomeActivity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                PrefsHelper.saveContact(contextWelcomeActivity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                PrefsHelper.saveContact(contextWelcomeActivity, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                PrefsHelper.saveImage(contextWelcomeActivity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                PrefsHelper.saveImage(contextWelcomeActivity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                PrefsHelper.saveImage(contextWelcomeActivity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
                WelcomeActivity intentContext = this.contextActivity;
                WelcomeActivity hostActivity = this.activity;
                // The dashboard starts only after every save call has been made.
                hostActivity.startActivity(new Intent(intentContext, DashboardActivity.class));
                hostActivity.finish();
            } else {
                Toast.makeText(this.contextActivity, dataApp.getMessage(), 0).show();
            }
        } else {
            Toast.makeText(this.contextActivity, this.activity.getString(R.string.response_error), 0).show();
        }
        // On success this runs after finish, which only schedules teardown, so the bar is still
        // hidden.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable throwable) {
        WelcomeActivity welcomeActivity = this.activity;
        welcomeActivity.progressBar.setVisibility(View.GONE);
        // The error is printed and a short toast follows, with no navigation.
        System.out.println("getAppDetails error " + throwable);
        Toast.makeText(this.contextActivity, welcomeActivity.getString(R.string.on_api_failure), 0).show();
    }
}
