package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

/** Add Points: shows the saved balance. */
public class AddCoinActivity extends BalanceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before setup builds the screen.
        super.onCreate(savedInstanceState);
        // The balance is read once here and not refreshed while open.
        setup("Add Points");
    }
}
