/*
 * Sets up the inherited bet-type screen for Gali Desawar with three bet types, DesawarBPActivity
 * as the target class and a Desawar back listener.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;

import app.callback.DesawarTurnaBackClickListener;

/** A Gali Desawar game's bet types. */
public class DesawarTurnaActivity extends BetTypeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(new String[]{"Left Digit", "Right Digit", "Jodi"}, DesawarBPActivity.class, new DesawarTurnaBackClickListener(this));
    }
}
