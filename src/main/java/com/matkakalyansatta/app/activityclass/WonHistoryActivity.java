/*
 * Loads a dated history list for the history type given in the intent. onCreate sets both dates to
 * today, wires the two date fields and calls load, which picks bid or win history by type. Picking
 * either date reloads at once. Both load methods start the refresh spinner and pass this activity
 * to WonHistoryCallback.
 */
package com.matkakalyansatta.app.activityclass;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.responseclass.DataDisawarWin;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.api.ApiClient;
import app.callback.WonHistoryBackClickListener;
import app.callback.WonHistoryCallback;
import app.callback.WonHistoryRefreshListener;
import app.prefs.PrefsHelper;

/**
 * Bid history (types 100, 200, 500) or win history (300, 400, 600) of the main markets, Starline
 * or Gali Desawar, between two dates that start at today.
 */
public class WonHistoryActivity extends AppCompatActivity {
    public int historyType;
    public String fromDate;
    public String toDate;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public View noDataView;
    public List<DataDisawarWin.Data> wonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Defaults to 100, main-market bids, when the extra is missing.
        historyType = getIntent().getIntExtra(getString(R.string.history), 100);
        fromDate = toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        noDataView = findViewById(R.id.noData);
        findViewById(R.id.back).setOnClickListener(new WonHistoryBackClickListener(this));
        swipeRefresh.setOnRefreshListener(new WonHistoryRefreshListener(this));
        dateField(R.id.fromDate, true);
        dateField(R.id.toDate, false);
        load();
    }

    private void dateField(int id, boolean from) {
        TextView field = findViewById(id);
        field.setText(from ? fromDate : toDate);
        field.setOnClickListener(v -> {
            // The picker always opens on today, not on the date already shown in the field.
            Calendar today = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                // DatePickerDialog months run from 0 to 11, hence month + 1. Month 2 and day 5
                // format as "03-05" after the four-digit year.
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                if (from) {
                    fromDate = date;
                } else {
                    toDate = date;
                }
                field.setText(date);
                load();
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    private void load() {
        // Any type other than 100, 200 or 500 takes the win branch. An unknown value such as 700
        // therefore loads Gali Desawar wins, through market.
        if (historyType == 100 || historyType == 200 || historyType == 500) {
            loadBidHistory(this, fromDate, toDate);
        } else {
            loadWinHistory(this, fromDate, toDate);
        }
    }

    private String market() {
        // Types 100 and 300 map to "main" and 200 and 400 to "starline". Every other value,
        // including 500, 600 or an unexpected one, maps to "desawar".
        return historyType == 100 || historyType == 300 ? "main" : historyType == 200 || historyType == 400 ? "starline" : "desawar";
    }

    /**
     * The activity parameter is used only for the user id and the callback's two arguments. The
     * spinner and the market come from this instance.
     */
    public void loadBidHistory(WonHistoryActivity activity, String from, String to) {
        swipeRefresh.setRefreshing(true);
        ApiClient.getService().bidHistory(PrefsHelper.getUserId(activity), market(), from, to).enqueue(new WonHistoryCallback(activity, activity));
    }

    public void loadWinHistory(WonHistoryActivity activity, String from, String to) {
        swipeRefresh.setRefreshing(true);
        ApiClient.getService().winHistory(PrefsHelper.getUserId(activity), market(), from, to).enqueue(new WonHistoryCallback(activity, activity));
    }
}
