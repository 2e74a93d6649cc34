/*
 * Builds a PIN pad. onCreate adds ten digit buttons to a grid and fetches app details, and onDigit
 * checks four dots in order while collecting digits. When the fourth dot is checked, the digits go
 * to securityPin with the saved user id. The dots themselves are the entry state: pin is reset
 * whenever the first dot is unchecked.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.AppDetailsCallback;
import app.callback.SPinLoginCallback;
import app.prefs.PrefsHelper;

/**
 * The security PIN: each keypad digit checks one dot, and the fourth sends the PIN with the saved
 * token. The server sets the PIN on its first use and checks it after.
 */
public class SPinActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public CompoundButton pinDot1;
    public CompoundButton pinDot2;
    public CompoundButton pinDot3;
    public CompoundButton pinDot4;
    public Vibrator vibrator;
    public LinearLayout pinDotsLayout;
    /**
     * Holds the digits typed since the first dot was last checked. It stays in step with the dots
     * only through onDigit.
     */
    private final StringBuilder pin = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        progressBar = findViewById(R.id.progressBar);
        pinDot1 = findViewById(R.id.pinDot1);
        pinDot2 = findViewById(R.id.pinDot2);
        pinDot3 = findViewById(R.id.pinDot3);
        pinDot4 = findViewById(R.id.pinDot4);
        pinDotsLayout = findViewById(R.id.pinDotsLayout);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        String phone = getIntent().getStringExtra(getString(R.string.phone_number));
        if (phone != null) {
            ((TextView) findViewById(R.id.title)).setText("Enter your security PIN for " + phone);
        }
        GridLayout keypad = findViewById(R.id.keypad);
        // Splitting on the empty pattern gives one string per character here, so the keys read 1
        // to 9 and then 0.
        for (String digit : "1234567890".split("")) {
            Button key = new Button(this);
            key.setText(digit);
            key.setOnClickListener(v -> onDigit(digit));
            keypad.addView(key);
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().getAppDetails("").enqueue(new AppDetailsCallback(this, this));
    }

    private void onDigit(String digit) {
        // A full row waits for the server's answer, which clears the dots on a wrong PIN.
        if (pinDot4.isChecked()) {
            return;
        }
        // An unchecked first dot means a new entry, so digits left from an attempt whose dots were
        // cleared are dropped before the new first digit.
        if (!pinDot1.isChecked()) {
            pin.setLength(0);
        }
        // Checks the first unchecked dot and appends the digit once. For example, with dots 1 and
        // 2 checked and pin "47", pressing 5 checks dot 3 and makes pin "475".
        for (CompoundButton dot : new CompoundButton[]{pinDot1, pinDot2, pinDot3, pinDot4}) {
            if (!dot.isChecked()) {
                dot.setChecked(true);
                pin.append(digit);
                break;
            }
        }
        // Tested again after the loop. It is true only when this press filled the last dot,
        // because a row that was already full returned at the top.
        if (pinDot4.isChecked()) {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getService().securityPin(PrefsHelper.getUserId(this), pin.toString()).enqueue(new SPinLoginCallback(this, this));
        }
    }
}
