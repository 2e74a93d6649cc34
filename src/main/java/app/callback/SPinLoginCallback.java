/*
 * Handles the reply to the security-PIN login sent from SPinActivity. After the "505" check, a
 * status equal to R.string.success stores the token, marks the user logged in and replaces the
 * task with DashboardActivity. Any other status unchecks the four PIN dots, vibrates and shakes
 * the dot row so the user can try again. HTTP errors and network failures show a generic toast,
 * and every path hides the progress bar.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class SPinLoginCallback implements Callback<DataLogIN> {

    /**
     * Owns the PIN dots, vibrator, progress bar and dot layout that this callback updates.
     */
    public final SPinActivity pinActivity;
    /**
     * Context for toasts, PrefsHelper writes, intents and the shake animation.
     */
    public final SPinActivity contextActivity;

    public SPinLoginCallback(SPinActivity sPinActivity, SPinActivity context) {
        this.pinActivity = sPinActivity;
        contextActivity = context;
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable throwable) {
        // Network failure: logs and toasts; the PIN dots are left as they were.
        System.out.println("security pin Error " + throwable);
        Toast.makeText(this.contextActivity, this.pinActivity.getString(R.string.on_api_failure), 0).show();
        this.pinActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // Code "505" resets the session, opens sign-in and stops there.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataLogIN.getMessage(), 0).show();
                this.pinActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                this.pinActivity.finish();
                this.pinActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Case-sensitive comparison with the R.string.success text, unlike AppDetailsCallback,
            // which ignores case.
            if (dataLogIN.getStatus().equals(this.pinActivity.getString(R.string.success))) {
                // The token and logged-in flag are both written before DashboardActivity is
                // started.
                PrefsHelper.saveToken(this.contextActivity, dataLogIN.getData().getToken());
                PrefsHelper.setLoggedIn(this.contextActivity, true);
                Intent intent = new Intent(this.contextActivity, DashboardActivity.class);
                // The flags clear the back stack so Back cannot return to the PIN screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.pinActivity.startActivity(intent);
                this.pinActivity.finish();
            } else {
                // Rejected PIN: all four dots are unchecked so entry starts again, then a 500 ms
                // vibration and the R.anim.shake animation on the dots' layout signal the
                // rejection; no toast is shown.
                this.pinActivity.pinDot1.setChecked(false);
                this.pinActivity.pinDot2.setChecked(false);
                this.pinActivity.pinDot3.setChecked(false);
                this.pinActivity.pinDot4.setChecked(false);
                this.pinActivity.vibrator.vibrate(500);
                Animation loadAnimation = AnimationUtils.loadAnimation(this.contextActivity, R.anim.shake);
                this.pinActivity.pinDotsLayout.startAnimation(loadAnimation);
            }
            // Both status branches hide the bar here and return, so the code below runs only for
            // non-2xx replies.
            this.pinActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        // On this HTTP-error path the progress bar is hidden too.
        message = this.pinActivity.getString(R.string.response_error);
        Toast.makeText(this.contextActivity, message, 0).show();
        this.pinActivity.progressBar.setVisibility(View.GONE);
    }
}
