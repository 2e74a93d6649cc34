/*
 * Sets up the inherited bet-type screen for Starline with four bet types, SLBPActivity as the
 * target class and a Starline back listener.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

import app.callback.SlTurnamentBackClickListener;

/** A Starline game's bet types. */
public class SLTurnamentActivity extends BetTypeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(new String[]{"Single Digit", "Single Patti", "Double Patti", "Triple Patti"}, SLBPActivity.class, new SlTurnamentBackClickListener(this));
    }
}
