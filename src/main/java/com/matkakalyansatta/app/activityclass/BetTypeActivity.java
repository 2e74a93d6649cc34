/*
 * Subclasses call setup with their bet type labels, the bid screen class and a back handler. It
 * reads the game id from the launching intent and adds one button per type. Each button starts
 * bidScreen with that game id under R.string.game and the label under "type", the two extras
 * BidActivity.send reads.
 */
package com.matkakalyansatta.app.activityclass;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

/** A game's bet types, each opening the bid screen with the game and the type. */
public abstract class BetTypeActivity extends AppCompatActivity {
    protected void setup(String[] types, Class<?> bidScreen, View.OnClickListener back) {
        setContentView(R.layout.activity_list);
        String game = getIntent().getStringExtra(getString(R.string.game));
        ((TextView) findViewById(R.id.title)).setText("Choose a bet type");
        findViewById(R.id.back).setOnClickListener(back);
        LinearLayout list = findViewById(R.id.list);
        for (int i = 0; i < types.length; i++) {
            // Copied into an effectively final local because the lambda cannot capture the
            // changing loop variable i.
            int index = i;
            Button button = new Button(this);
            button.setText(types[i]);
            button.setOnClickListener(v -> startActivity(new Intent(this, bidScreen)
                    .putExtra(getString(R.string.game), game).putExtra("type", types[index])));
            list.addView(button);
        }
    }
}
