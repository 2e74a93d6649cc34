/*
 * Subclasses supply market() and call setup with a bid listener, a back handler and a submit
 * handler; send is there for them to call with a callback. addBid checks the digit and points,
 * appends to bidList and retitles the toolbar with balanceLeft. send joins the queue into one
 * string and posts it with the token, the market, and the game and type extras from the bet type
 * screen.
 */
package com.matkakalyansatta.app.activityclass;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.responseclass.DataMain;

import java.util.ArrayList;
import java.util.List;

import adapters.BidAdapter;
import app.api.ApiClient;
import app.prefs.PrefsHelper;
import retrofit2.Callback;

/**
 * A bid screen: bids are queued against the balance, which the toolbar title shows less the
 * queued points, and the whole queue is sent at once.
 */
public abstract class BidActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Shared by reference with bidAdapter, so each addition must be followed by
     * notifyDataSetChanged.
     */
    public final List<BidAdapter.Bid> bidList = new ArrayList<>();
    public BidAdapter bidAdapter;
    public View bidLayout;
    public AlertDialog successDialog;
    public ProgressBar progressBar;
    private EditText digitInput;
    private EditText pointsInput;

    protected abstract String market();

    protected void setup(BidAdapter.Listener listener, View.OnClickListener back, View.OnClickListener submit) {
        setContentView(R.layout.activity_bid);
        toolbar = findViewById(R.id.toolbar);
        bidLayout = findViewById(R.id.bidLayout);
        progressBar = findViewById(R.id.progressBar);
        digitInput = findViewById(R.id.digit);
        pointsInput = findViewById(R.id.points);
        toolbar.setNavigationOnClickListener(back);
        bidAdapter = new BidAdapter(bidList, listener);
        RecyclerView list = findViewById(R.id.bidList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(bidAdapter);
        findViewById(R.id.add).setOnClickListener(v -> addBid());
        findViewById(R.id.submit).setOnClickListener(submit);
        // With no bids queued yet, the title is the whole saved balance, e.g. 500.
        toolbar.setTitle(String.valueOf(balanceLeft()));
    }

    /**
     * Recomputed from scratch on each call: a balance of 500 with bids of 100 and 50 queued
     * returns 350.
     */
    private int balanceLeft() {
        int left = PrefsHelper.getWalletBalance(this);
        for (BidAdapter.Bid bid : bidList) {
            left -= bid.points;
        }
        return left;
    }

    private void addBid() {
        String digit = digitInput.getText().toString().trim();
        String points = pointsInput.getText().toString().trim();
        if (digit.isEmpty() || points.isEmpty()) {
            Toast.makeText(this, "Enter the digit and the points", Toast.LENGTH_SHORT).show();
        } else if (!points.matches("\\d{1,9}") || Integer.parseInt(points) <= 0 || Integer.parseInt(points) > balanceLeft()) {
            Toast.makeText(this, "Insufficient balance", Toast.LENGTH_SHORT).show();
        } else {
            bidList.add(new BidAdapter.Bid(digit, Integer.parseInt(points)));
            bidAdapter.notifyDataSetChanged();
            // Makes the queued-bid area visible once it holds at least one bid.
            bidLayout.setVisibility(View.VISIBLE);
            digitInput.setText("");
            pointsInput.setText("");
            toolbar.setTitle(String.valueOf(balanceLeft()));
        }
    }

    /** Sends the queued bids as "digit:points" pairs. */
    protected void send(Callback<DataMain> callback) {
        // An empty queue is never sent, so the bids field always holds at least one pair.
        if (bidList.isEmpty()) {
            Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder bids = new StringBuilder();
        for (BidAdapter.Bid bid : bidList) {
            // A comma goes before every pair but the first: digit 5 for 100 and digit 12 for 50
            // give "5:100,12:50".
            bids.append(bids.length() == 0 ? "" : ",").append(bid.digit).append(':').append(bid.points);
        }
        progressBar.setVisibility(View.VISIBLE);
        // bidList is not cleared here, so the queue and the toolbar balance stay as they were
        // after sending.
        ApiClient.getService().placeBid(PrefsHelper.getUserId(this), market(), getIntent().getStringExtra(getString(R.string.game)),
                getIntent().getStringExtra("type"), bids.toString()).enqueue(callback);
    }
}
