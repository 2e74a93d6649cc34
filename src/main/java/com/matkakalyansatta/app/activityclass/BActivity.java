/*
 * Builds five EditTexts from FIELD_IDS, each prefilled from preferences under the matching KEYS
 * entry, so the two arrays must stay in the same order. Submit trims every field and stops at the
 * first empty one with a Required error. Otherwise it shows the progress bar and posts all five
 * values with the session token, and UpdateBankCallback receives the activity and the same five
 * values.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.UpdateBankCallback;
import app.prefs.PrefsHelper;

/** Bank details: five fields filled from the saved ones, all required, sent to the server. */
public class BActivity extends AppCompatActivity {
    /**
     * Index i pairs with KEYS[i] and with the i-th value argument of updateBankDetails.
     */
    private static final int[] FIELD_IDS = {R.id.holderName, R.id.accountNumber, R.id.ifscCode, R.id.bankName, R.id.branchAddress};
    /** The keys UpdateBankCallback and DashboardUserCallback save them under. */
    private static final String[] KEYS = {"bUserName", "bAccountNumber", "bIfscCode", "bName", "branchAddress"};
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        progressBar = findViewById(R.id.progressBar);
        EditText[] fields = new EditText[FIELD_IDS.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = findViewById(FIELD_IDS[i]);
            fields[i].setText(PrefsHelper.getString(this, KEYS[i]));
        }
        findViewById(R.id.submit).setOnClickListener(v -> {
            String[] values = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                values[i] = fields[i].getText().toString().trim();
                // Only the first empty field is flagged; fields after it are not checked until it
                // is filled.
                if (values[i].isEmpty()) {
                    fields[i].setError("Required");
                    return;
                }
            }
            progressBar.setVisibility(View.VISIBLE);
            // Argument order must match ApiService.updateBankDetails: holder, account number,
            // IFSC, bank name, branch address.
            ApiClient.getService().updateBankDetails(PrefsHelper.getUserId(this), values[0], values[1], values[2], values[3], values[4])
                    .enqueue(new UpdateBankCallback(this, this, values[0], values[1], values[2], values[3], values[4]));
        });
    }
}
