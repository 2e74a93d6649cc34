/*
 * Chooses the first screen on launch. When PrefsHelper.isEnabled is true, it starts SPinActivity
 * with the saved phoneNumber, finishes itself so back does not return here, and stops. Otherwise
 * it posts AutoLoginRunnable to run after onCreate returns.
 */
package com.matkakalyansatta.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.matkakalyansatta.app.R;

import app.callback.AutoLoginRunnable;
import app.prefs.PrefsHelper;

/** The launcher: a logged-in user goes to the PIN screen, anyone else through AutoLoginRunnable. */
public class WelcomeActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(getString(R.string.app_name), "");
        if (PrefsHelper.isEnabled(this)) {
            Intent intent = new Intent(this, SPinActivity.class);
            intent.putExtra(getString(R.string.phone_number), PrefsHelper.getUserDetail(this, "phoneNumber"));
            startActivity(intent);
            finish();
            return;
        }
        new Handler().post(new AutoLoginRunnable(this));
    }
}
