/*
 * Reuses BalanceActivity's screen and passes only the title "Withdraw" to setup.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

/** Withdraw: shows the saved balance. */
public class TakeOutActivity extends BalanceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup("Withdraw");
    }
}
