/*
 * Shows a two-field form and validates it on submit. An empty name, or a mobile that is not
 * exactly ten digits, puts an error on that field, and the name is checked first. Valid input
 * shows the progress bar and posts signUp, whose callback receives both values.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.SignUpCallback;

/** Registration: a name and a ten-digit mobile number, sent to signUp. */
public class RegistrationActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup("Register", "");
        EditText nameInput = field(R.id.field1, "Name", InputType.TYPE_CLASS_TEXT);
        EditText mobileInput = field(R.id.field2, "Mobile number", InputType.TYPE_CLASS_PHONE);
        submit("Register", v -> {
            String name = text(nameInput);
            String mobile = text(mobileInput);
            if (name.isEmpty()) {
                nameInput.setError("Enter your name");
            } else if (!mobile.matches("\\d{10}")) {
                mobileInput.setError("Enter a 10 digit mobile number");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                ApiClient.getService().signUp(name, mobile).enqueue(new SignUpCallback(this, this, name, mobile));
            }
        });
    }
}
