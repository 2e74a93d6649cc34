/*
 * Shows a one-field form and, on submit, accepts only a mobile of exactly ten digits after
 * trimming; anything else puts an error on the field. A valid number shows the progress bar and
 * posts signIn, with SignInCallback given this activity and the number.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.SignInCallback;

/** Sign-in with a registered mobile number. */
public class SignInActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup("Sign In", "");
        EditText mobileInput = field(R.id.field1, "Mobile number", InputType.TYPE_CLASS_PHONE);
        submit("Sign In", v -> {
            String mobile = text(mobileInput);
            if (!mobile.matches("\\d{10}")) {
                mobileInput.setError("Enter a 10 digit mobile number");
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getService().signIn(mobile).enqueue(new SignInCallback(this, mobile));
        });
    }
}
