/*
 * Handles the play-training reply that AutoLoginRunnable requested. Code "100" clears the signin
 * flag and opens registration. Any other code in a successful reply saves the reply data as the
 * token, sets the signin flag and chains a getAppDetails request to WelcomeAppDetailsCallback,
 * leaving the progress bar up. An unsuccessful HTTP reply only hides the bar and shows no toast; a
 * network failure shows a toast and hides the bar.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.RegistrationActivity;
import com.matkakalyansatta.app.activityclass.WelcomeActivity;
import com.matkakalyansatta.app.responseclass.DataPlayTraining;

import app.api.ApiClient;
import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlayTrainingCallback implements Callback<DataPlayTraining> {

    public final WelcomeActivity activity;

    public final WelcomeActivity contextActivity;

    public PlayTrainingCallback(WelcomeActivity activity, WelcomeActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onResponse(Call<DataPlayTraining> call, Response<DataPlayTraining> response) {
        if (response.isSuccessful()) {
            DataPlayTraining dataPlayTraining = response.body();
            // The raw code is printed before the case-sensitive comparison with "100".
            System.out.println(dataPlayTraining.getCode());
            if (dataPlayTraining.getCode().equals("100")) {
                PrefsHelper.setSigninSuccess(this.contextActivity, false);
                WelcomeActivity welcomeActivity = this.activity;
                welcomeActivity.startActivity(new Intent(welcomeActivity, RegistrationActivity.class));
                welcomeActivity.finish();
            } else {
                WelcomeActivity contextWelcomeActivity = this.contextActivity;
                // getData() is stored directly as the token before the flag is set and the next
                // request is queued.
                PrefsHelper.saveToken(contextWelcomeActivity, dataPlayTraining.getData());
                PrefsHelper.setSigninSuccess(contextWelcomeActivity, true);
                WelcomeActivity hostActivity = this.activity;
                hostActivity.progressBar.setVisibility(View.VISIBLE);
                // Both arguments are the welcome activity. That callback finishes this screen and
                // opens the dashboard on success.
                ApiClient.getService().getAppDetails("").enqueue(new WelcomeAppDetailsCallback(hostActivity, hostActivity));
                // The bar stays shown for the app-details request; WelcomeAppDetailsCallback hides it.
                return;
            }
        }
        // This is reached for code "100" and for unsuccessful HTTP replies, never after the
        // chained request.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataPlayTraining> call, Throwable throwable) {
        WelcomeActivity welcomeActivity = this.activity;
        Toast.makeText(this.contextActivity, welcomeActivity.getString(R.string.on_api_failure), 0).show();
        welcomeActivity.progressBar.setVisibility(View.GONE);
    }
}
