/*
 * Shows a one-field form for the code sent to the phone number taken from the intent extra. On
 * Verify with a non-empty code, it starts VerifyingActivity with the phone under the same extra
 * key and the code under "otp".
 */
package com.matkakalyansatta.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.matkakalyansatta.app.R;

/** Takes the OTP sent to the phone and hands both to VerifyingActivity. */
public class OTPActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra(getString(R.string.phone_number));
        setup("Verify your number", "Enter the OTP sent to " + phone);
        EditText otpInput = field(R.id.field1, "OTP", InputType.TYPE_CLASS_NUMBER);
        submit("Verify", v -> {
            // An empty code stops here with an error on the field and no navigation. Any non-empty
            // text is passed on without further checks.
            if (text(otpInput).isEmpty()) {
                otpInput.setError("Enter the OTP");
                return;
            }
            Intent intent = new Intent(this, VerifyingActivity.class);
            intent.putExtra(getString(R.string.phone_number), phone);
            intent.putExtra("otp", text(otpInput));
            startActivity(intent);
        });
    }
}
