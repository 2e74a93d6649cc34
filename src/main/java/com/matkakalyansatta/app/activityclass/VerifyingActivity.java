/*
 * Puts the phone number in the info line, shows the progress bar at once and posts verifyUser with
 * the phone and the "otp" extra, leaving the reply to VerifyUserCallback. Both values come from
 * intent extras, and a missing extra is passed on as null.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.view.View;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.VerifyUserCallback;

/** Sends the phone number and OTP to verifyUser while it shows its progress. */
public class VerifyingActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra(getString(R.string.phone_number));
        setup("Verifying", phone);
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().verifyUser(phone, getIntent().getStringExtra("otp")).enqueue(new VerifyUserCallback(this));
    }
}
