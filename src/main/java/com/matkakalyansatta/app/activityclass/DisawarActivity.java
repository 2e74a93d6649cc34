/*
 * Builds the Gali Desawar hub on the shared list layout, with three buttons added in code and a
 * recycler that fills when the getGames request for the desawar market returns. The reply stores
 * the chart URL in a static field and hands the game list to DesawarGameAdapter. The recycler,
 * vibrator and chart URL are static, so other classes can reach them without a reference to this
 * activity. Each onCreate overwrites them.
 */
package com.matkakalyansatta.app.activityclass;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkakalyansatta.app.R;

import adapters.DesawarGameAdapter;
import app.api.ApiClient;
import app.callback.ContextHolder;
import app.callback.DisawarClickListener;
import app.callback.DisawarNavClickListener;
import app.callback.SwitchClickListener;
import app.prefs.PrefsHelper;

/** Gali Desawar: its games, its bid and win history and its chart. */
public class DisawarActivity extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public static Vibrator vibrator;
    /**
     * Null until the first getGames reply arrives. Anything that reads it earlier sees null, or
     * the value left by a previous instance.
     */
    public static String chartUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText("Gali Desawar");
        findViewById(R.id.back).setOnClickListener(new SwitchClickListener(0, this));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout buttons = findViewById(R.id.list);
        // Bid History and Chart share DisawarNavClickListener and are told apart by its last
        // argument, 0 or 1. Win History uses DisawarClickListener instead.
        addButton(buttons, "Bid History", new DisawarNavClickListener(this, this, 0));
        addButton(buttons, "Win History", new DisawarClickListener(0, this, this));
        addButton(buttons, "Chart", new DisawarNavClickListener(this, this, 1));
        ApiClient.getService().getGames(PrefsHelper.getUserId(this), "desawar").enqueue(ApiClient.reply(this, reply -> {
            chartUrl = reply.getData().getChart();
            recyclerView.setAdapter(new DesawarGameAdapter(reply.getData().getList(), new ContextHolder(this)));
        }));
    }

    private void addButton(LinearLayout buttons, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }
}
