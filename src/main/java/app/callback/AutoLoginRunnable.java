/*
 * Decides where the welcome screen goes next when this runnable runs. If the "signinSuccess" flag
 * in the private "appName" preferences is true, it clears the flag through PrefsHelper and opens
 * the PIN screen with the saved phone number. Otherwise, if a network is available, it shows the
 * progress bar and requests play-training data, and PlayTrainingCallback handles the reply. With
 * no network it only shows a short toast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.WelcomeActivity;
import com.matkakalyansatta.app.shareprefclass.YourService;

import app.api.ApiClient;
import app.prefs.PrefsHelper;

public final class AutoLoginRunnable implements Runnable {

    public final WelcomeActivity activity;

    public AutoLoginRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WelcomeActivity welcomeActivity = this.activity;
        // A missing flag reads as false, so on a first start the code takes the network branch.
        boolean signinSuccess = welcomeActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false);
        if (signinSuccess) {
            System.out.println(welcomeActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false));
            PrefsHelper.setSigninSuccess(this.activity, false);
            Intent intent = new Intent(welcomeActivity, SPinActivity.class);
            // The value 300 is stored under the key named by R.string.pin_reset. SignUpCallback
            // instead puts 200 under the verification key when it opens the OTP screen.
            intent.putExtra(welcomeActivity.getString(R.string.pin_reset), 300);
            // The phone number is the one saved under "phoneNumber", which DashboardUserCallback
            // and SignUpCallback write.
            intent.putExtra(welcomeActivity.getString(R.string.phone_number), PrefsHelper.getUserDetail(this.activity, "phoneNumber"));
            welcomeActivity.startActivity(intent);
            welcomeActivity.finish();
        } else if (YourService.isNetworkAvailable(this.activity)) {
            welcomeActivity.progressBar.setVisibility(View.VISIBLE);
            // The same activity is passed as both host and context. PlayTrainingCallback hides the
            // bar on every outcome except a successful reply whose code is not "100"; in that case
            // WelcomeAppDetailsCallback hides it.
            ApiClient.getService().getPlayTraining("").enqueue(new PlayTrainingCallback(welcomeActivity, welcomeActivity));
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(welcomeActivity, welcomeActivity.getString(R.string.check_your_internet_connection), 0).show();
        }
    }
}
