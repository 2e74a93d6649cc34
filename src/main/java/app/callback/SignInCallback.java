/*
 * Handles the sign-in reply from SignInActivity. On an exact "success" status it saves the
 * returned token and opens SPinActivity, passing on the phone number the callback was built with
 * and a pin_reset value of 200. Otherwise the server message or an HTTP error string is toasted.
 * There is no "505" check here, and SignInActivity is not finished, so it stays beneath the PIN
 * screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

public final class SignInCallback implements Callback<DataLogIN> {

    public final SignInActivity signInActivity;
    /**
     * Phone number given at construction, forwarded to SPinActivity as an extra.
     */
    public final String phoneNumber;

    public SignInCallback(SignInActivity signInActivity, String phoneNumber) {
        this.signInActivity = signInActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable throwable) {
        Toast.makeText(this.signInActivity.getApplicationContext(), this.signInActivity.getString(R.string.on_api_failure), 1).show();
        System.out.println("getSignUp OnFailure " + throwable);
        this.signInActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        SignInActivity signInActivity = this.signInActivity;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            if (dataLogIN.getStatus().equals("success")) {
                PrefsHelper.saveToken(signInActivity, dataLogIN.getData().getToken());
                Intent intent = new Intent(signInActivity, SPinActivity.class);
                intent.putExtra(signInActivity.getString(R.string.phone_number), this.phoneNumber);
                // 200 goes under the R.string.pin_reset key; SPinActivity reads the value.
                intent.putExtra(signInActivity.getString(R.string.pin_reset), 200);
                signInActivity.startActivity(intent);
            } else {
                message = dataLogIN.getMessage();
                Toast.makeText(signInActivity, message, 0).show();
            }
        } else {
            message = signInActivity.getString(R.string.response_error);
            Toast.makeText(signInActivity, message, 0).show();
        }
        // Hidden on every response path; onFailure hides it separately.
        signInActivity.progressBar.setVisibility(View.GONE);
    }
}
