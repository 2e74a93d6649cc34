/*
 * Sets up the bid screen for the main market, passing null where the other bid screens pass a
 * listener. Back runs onBackPressed and proceed sends through PlaceBidCallback.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

import app.callback.PlaceBidCallback;

/** Bids on a main-market game. */
public class PlayingActivity extends BidActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(null, v -> onBackPressed(), v -> send(new PlaceBidCallback(this, this)));
    }

    @Override
    protected String market() {
        return "main";
    }
}
