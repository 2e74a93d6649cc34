/*
 * Configures the inherited bid screen for Starline with its own listeners. proceed sends the bid
 * through SlbpBidCallback, and market reports "starline".
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.view.View;

import app.callback.ProceedClickListener;
import app.callback.SLBPBackClickListener;
import app.callback.SLBPListener;
import app.callback.SlbpBidCallback;

/** Bids on a Starline game. */
public class SLBPActivity extends BidActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(new SLBPListener(this), new SLBPBackClickListener(this), new ProceedClickListener(this));
    }

    /**
     * Has the public void method(View) shape that an android:onClick attribute needs.
     */
    public void proceed(View view) {
        send(new SlbpBidCallback(this, this));
    }

    @Override
    protected String market() {
        return "starline";
    }
}
