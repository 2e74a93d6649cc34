package com.matkakalyansatta.app.activityclass;

import app.prefs.PrefsHelper;

/** A titled screen showing the saved wallet balance. */
public abstract class BalanceActivity extends FormActivity {
    protected void setup(String title) {
        // e.g. with nothing saved, "Balance: 0".
        setup(title, "Balance: " + PrefsHelper.getWalletBalance(this));
    }
}
