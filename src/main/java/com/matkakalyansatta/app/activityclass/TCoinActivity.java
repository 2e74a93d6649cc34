/*
 * Runs a two-step transfer form. The first submit reveals the receiver and amount views. Later
 * submits check the amount against walletBalance, either opening a CustomDialog or posting
 * transferPoints through TransferPointsCallback. walletBalance and transferAmount are public
 * fields that classes given this activity can read.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

import app.api.ApiClient;
import app.callback.TCoinAmountWatcher;
import app.callback.TCoinBackClickListener;
import app.callback.TCoinDialogListener;
import app.callback.TransferPointsCallback;
import app.prefs.PrefsHelper;
import utils.CustomDialog;

/**
 * Transfers points to another user's mobile: the first submit shows the receiver and the amount,
 * the next checks the amount and sends it.
 */
public class TCoinActivity extends AppCompatActivity {
    public Button submitButton;
    public EditText mobileInput;
    public EditText amountInput;
    public TextView receiverNameView;
    public TextView receiverTitleView;
    public TextView amountTitleView;
    public ProgressBar progressBar;
    public int walletBalance;
    public int transferAmount;
    private TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        submitButton = findViewById(R.id.submit);
        mobileInput = findViewById(R.id.mobile);
        amountInput = findViewById(R.id.amount);
        receiverNameView = findViewById(R.id.receiverName);
        receiverTitleView = findViewById(R.id.receiverTitle);
        amountTitleView = findViewById(R.id.amountTitle);
        progressBar = findViewById(R.id.progressBar);
        balanceView = findViewById(R.id.balance);
        findViewById(R.id.back).setOnClickListener(new TCoinBackClickListener(this));
        mobileInput.addTextChangedListener(new TCoinAmountWatcher(this));
        updateBalance(PrefsHelper.getWalletBalance(this));
        submitButton.setOnClickListener(v -> submit());
    }

    /**
     * Sets the number used by the amount check and the visible label together, so call this rather
     * than writing walletBalance directly.
     */
    public void updateBalance(int balance) {
        walletBalance = balance;
        balanceView.setText("Balance: " + balance);
    }

    private void submit() {
        // The amount field's visibility marks the step: anything but VISIBLE means the receiver
        // has not been shown yet.
        if (amountInput.getVisibility() != View.VISIBLE) {
            // Shows the mobile as typed, untrimmed. No name lookup happens in this step.
            receiverNameView.setText(mobileInput.getText().toString());
            for (View view : new View[]{receiverTitleView, receiverNameView, amountTitleView, amountInput}) {
                view.setVisibility(View.VISIBLE);
            }
            return;
        }
        String amount = amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            new CustomDialog(this, "Enter the amount to transfer", new TCoinDialogListener(this));
            return;
        }
        // parseInt accepts only a whole number within int range. Input such as "12.5" or
        // "3000000000" makes it throw NumberFormatException.
        transferAmount = Integer.parseInt(amount);
        // An amount equal to the balance passes. With walletBalance 500, an amount of 500 is sent
        // and 501 opens the dialog.
        if (transferAmount > walletBalance) {
            new CustomDialog(this, "The amount is more than your balance", new TCoinDialogListener(this));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Sends the trimmed amount string rather than transferAmount, and sends the mobile
        // untrimmed.
        ApiClient.getService().transferPoints(PrefsHelper.getUserId(this), mobileInput.getText().toString(), amount).enqueue(new TransferPointsCallback(this, this));
    }
}
