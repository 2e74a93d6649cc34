/*
 * Handles the verify-user reply. On status "success" it saves the returned token, marks the user
 * logged in, and opens the PIN screen as the root of a fresh task before finishing this screen.
 * The server message is toasted for every successful HTTP reply, including after navigation. The
 * progress bar is hidden after every response and failure.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.VerifyingActivity;
import com.matkakalyansatta.app.responseclass.DataLogIN;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserCallback implements Callback<DataLogIN> {

    public final VerifyingActivity activity;

    public VerifyUserCallback(VerifyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // The check matches case against a literal string.
            if (dataLogIN.getStatus().equals("success")) {
                PrefsHelper.saveToken(this.activity, dataLogIN.getData().getToken());
                PrefsHelper.setLoggedIn(this.activity, true);
                VerifyingActivity verifyingActivity = this.activity;
                Intent intent = new Intent(verifyingActivity, SPinActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before the
                // PIN screen starts, so pressing back cannot reach verification or earlier
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                verifyingActivity.startActivity(intent);
                verifyingActivity.finish();
            }
            // This toast runs in both branches, so on success the server message shows while the
            // PIN screen opens.
            Toast.makeText(this.activity, dataLogIN.getMessage(), 0).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.response_error), 0).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable throwable) {
        System.out.println("verifyUser " + throwable);
        VerifyingActivity verifyingActivity = this.activity;
        Toast.makeText(verifyingActivity, verifyingActivity.getString(R.string.on_api_failure), 0).show();
        verifyingActivity.progressBar.setVisibility(View.GONE);
    }
}
