/*
 * Sets up the inherited bet-type screen for the main market with five bet types, PlayingActivity
 * as the target class, and SwitchClickListener with 1 for back.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

import app.callback.SwitchClickListener;

/** A main-market game's bet types. */
public class TurnamentActivity extends BetTypeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(new String[]{"Single Digit", "Jodi", "Single Patti", "Double Patti", "Triple Patti"}, PlayingActivity.class, new SwitchClickListener(1, this));
    }
}
