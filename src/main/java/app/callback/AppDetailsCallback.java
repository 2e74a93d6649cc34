/*
 * Handles the Retrofit reply to the app-details request made from SPinActivity. The "505" code
 * check runs first and ends the session. A success status stores the marquee text, phone number,
 * Telegram link, WhatsApp number, email and three banner image values through PrefsHelper. Any
 * other status, an HTTP error or a network failure shows a toast instead, and the progress bar
 * owned by pinActivity is hidden on every path.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.PrefsHelper;

/**
 * Fetches app details in SPinActivity and caches the banner text, contact details and banner
 * images in PrefsHelper.
 */
public final class AppDetailsCallback implements Callback<DataApp> {

    /**
     * Activity whose progress bar and string resources are used, and on which startActivity and
     * finish are called.
     */
    public final SPinActivity pinActivity;
    /**
     * Context for toasts, PrefsHelper writes and the sign-in Intent.
     */
    public final SPinActivity contextActivity;

    public AppDetailsCallback(SPinActivity sPinActivity, SPinActivity context) {
        this.pinActivity = sPinActivity;
        contextActivity = context;
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable throwable) {
        // Network or conversion failure: hides the spinner, logs to stdout, then shows the generic
        // failure string as a short toast (0 is Toast.LENGTH_SHORT).
        this.pinActivity.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + throwable);
        Toast.makeText(this.contextActivity, this.pinActivity.getString(R.string.on_api_failure), 0).show();
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        String message;
        // Only a 2xx reply reaches the body, and the code check runs before the status check, so a
        // "505" reply is treated as session expiry whatever its status.
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // Code "505" clears the session, goes to sign-in and stops there.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataApp.getMessage(), 0).show();
                this.pinActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                this.pinActivity.finish();
                this.pinActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Compared case-insensitively with the R.string.success text, so a status differing
            // only in letter case still matches.
            if (dataApp.getStatus().equalsIgnoreCase(this.pinActivity.getString(R.string.success))) {
                // The keys written here ("marTxt", "phoneNumber1", etc.) must match the keys that
                // readers of PrefsHelper use.
                PrefsHelper.saveText(this.contextActivity, "marTxt", dataApp.getData().getBanner_marquee());
                // Mobile and WhatsApp numbers get "+91" prepended, so a received value N is saved
                // as +91N; the Telegram link and email are saved as received.
                PrefsHelper.saveContact(this.contextActivity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                // The key phoneNumber2 receives the Telegram channel link.
                PrefsHelper.saveContact(this.contextActivity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                PrefsHelper.saveContact(this.contextActivity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                PrefsHelper.saveContact(this.contextActivity, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                // The three banner images go to separate keys, posterImages1 to posterImages3,
                // through saveImage.
                PrefsHelper.saveImage(this.contextActivity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                PrefsHelper.saveImage(this.contextActivity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                PrefsHelper.saveImage(this.contextActivity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                // Non-success status: nothing is cached and the server's message is shown.
                message = dataApp.getMessage();
                Toast.makeText(this.contextActivity, message, 0).show();
            }
        } else {
            // Non-2xx reply: the body is not read and a local error string is shown.
            message = this.pinActivity.getString(R.string.response_error);
            Toast.makeText(this.contextActivity, message, 0).show();
        }
        // Reached by the success, non-success and HTTP-error paths; the 505 path returns earlier
        // and hides the bar itself.
        this.pinActivity.progressBar.setVisibility(View.GONE);
    }
}
