/*
 * Configures the inherited bid screen for the Gali Desawar market. onCreate passes three
 * Desawar-specific listeners to setup, and proceed sends the bid through DesawarBpBidCallback.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.view.View;

import app.callback.DesawarBpBackClickListener;
import app.callback.DesawarBpBidCallback;
import app.callback.DesawarBpListener;
import app.callback.DesawarProceedClickListener;

/** Bids on a Gali Desawar game. */
public class DesawarBPActivity extends BidActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(new DesawarBpListener(this), new DesawarBpBackClickListener(this), new DesawarProceedClickListener(this));
    }

    /**
     * Has the public void method(View) shape that an android:onClick attribute needs.
     */
    public void proceed(View view) {
        send(new DesawarBpBidCallback(this, this));
    }

    @Override
    protected String market() {
        // The market key returned to BidActivity, which declares this hook.
        return "desawar";
    }
}
