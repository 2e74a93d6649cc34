/*
 * Sets up the drawer with its header and generated menu, plus a swipe-to-refresh layout whose
 * DashboardRefreshListener is also called once at the end of onCreate for the first load. The
 * activity and the header views are exposed through static fields so fragments, listeners and
 * callbacks can reach them. The load methods each enqueue one or two server calls through
 * ApiClient.reply and write the results into views or preferences. selectTab(1) relies on the
 * dashboard fragment that selectTab(0) stored.
 */
package com.matkakalyansatta.app.activityclass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.responseclass.DataApp;

import app.api.ApiClient;
import app.callback.ContextHolder;
import app.callback.DashboardRefreshListener;
import app.callback.ExitDialogListener;
import app.callback.FirebaseToggleListener;
import app.dashboard.DashboardFragment;
import app.dashboard.GameListFragment;
import app.prefs.PrefsHelper;
import adapters.GameCardAdapter;
import adapters.GameRowAdapter;

/**
 * The dashboard: a drawer with the user's header and menu, the dashboard and Starline tabs, and
 * the loads that fill them on create and on pull-to-refresh.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by GameListFragment to call loadGames, so it refers to the most
     * recently created dashboard.
     */
    public static DashboardActivity instance;
    public static MaterialTextView userNameView;
    public static MaterialTextView phoneNumberView;
    public ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private TextView balanceView;
    private TextView noticesView;
    private DashboardFragment dashboardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_dashboard);
        userNameView = findViewById(R.id.userName);
        phoneNumberView = findViewById(R.id.userPhone);
        progressBar = findViewById(R.id.progressBar);
        balanceView = findViewById(R.id.balance);
        noticesView = findViewById(R.id.notices);
        DrawerLayout drawer = findViewById(R.id.drawer);
        findViewById(R.id.menu).setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        Switch notificationSwitch = findViewById(R.id.notificationSwitch);
        // Reads the "appName" preferences file directly; the switch starts on when firebaseAllow
        // was never saved.
        notificationSwitch.setChecked(getSharedPreferences("appName", MODE_PRIVATE).getBoolean("firebaseAllow", true));
        notificationSwitch.setOnCheckedChangeListener(new FirebaseToggleListener(this));
        LinearLayout menu = findViewById(R.id.drawerMenu);
        addMenuItem(menu, "Bank Details", v -> startActivity(new Intent(this, BActivity.class)));
        addMenuItem(menu, "Transfer Points", v -> startActivity(new Intent(this, TCoinActivity.class)));
        String[] histories = {"Bid History", "Starline Bid History", "Win History", "Starline Win History"};
        for (int i = 0; i < histories.length; i++) {
            // The menu position becomes the history type passed to WonHistoryActivity: Bid History
            // 100, Starline Bid History 200, Win History 300, Starline Win History 400.
            int historyType = 100 * (i + 1);
            addMenuItem(menu, histories[i], v -> startActivity(new Intent(this, WonHistoryActivity.class).putExtra(getString(R.string.history), historyType)));
        }
        addMenuItem(menu, "Logout", v -> new AlertDialog.Builder(this).setMessage("Do you want to logout?")
                .setPositiveButton("Logout", new ExitDialogListener(this)).setNegativeButton("Cancel", null).show());
        swipeRefresh = findViewById(R.id.swipeRefresh);
        DashboardRefreshListener refreshListener = new DashboardRefreshListener(this);
        swipeRefresh.setOnRefreshListener(refreshListener);
        selectTab(0);
        // Calling the listener directly does the first load without a pull gesture.
        refreshListener.onRefresh();
    }

    private void addMenuItem(LinearLayout menu, String label, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(label);
        // setPadding takes pixels, so this spacing is not scaled by screen density.
        item.setPadding(32, 32, 32, 32);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    /** Tab 0 is the dashboard; tab 1 lays the Starline games over it, and back returns. */
    public void selectTab(int tab) {
        // Tab 0 replaces whatever is in the container and keeps the new fragment so that tab 1 can
        // hide it.
        if (tab == 0) {
            dashboardFragment = new DashboardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, dashboardFragment).commit();
        } else {
            // Put on the back stack, so back pops GameListFragment and shows the hidden dashboard
            // again.
            getSupportFragmentManager().beginTransaction().hide(dashboardFragment)
                    .add(R.id.container, new GameListFragment()).addToBackStack(null).commit();
        }
    }

    /** Puts the saved name, mobile and balance on screen and ends the pull gesture. */
    public void refreshViews() {
        userNameView.setText(PrefsHelper.getUserDetail(this, "userName"));
        phoneNumberView.setText(PrefsHelper.getUserDetail(this, "phoneNumber"));
        balanceView.setText("Balance: " + PrefsHelper.getWalletBalance(this));
        swipeRefresh.setRefreshing(false);
    }

    public void loadAppDetails(Context context) {
        // Saves the marquee and contact details under the keys other screens read, then updates
        // the marquee through DashboardFragment's static view.
        ApiClient.getService().getAppDetails("").enqueue(ApiClient.reply(this, (DataApp reply) -> {
            DataApp.Data data = reply.getData();
            PrefsHelper.saveText(context, "marTxt", data.getBanner_marquee());
            // The mobile and messaging numbers get a "+91" prefix, while the channel link is
            // stored unchanged under phoneNumber2.
            PrefsHelper.saveContact(context, "phoneNumber1", "+91" + data.getContact_details().getMobile_no_1());
            PrefsHelper.saveContact(context, "phoneNumber2", data.getContact_details().getTelegram_channel_link());
            PrefsHelper.saveContact(context, "whtappNumber", "+91" + data.getContact_details().getWhatsapp_no());
            PrefsHelper.saveContact(context, "reachusEmail", data.getContact_details().getEmail_1());
            DashboardFragment.marqueeText.setText(data.getBanner_marquee());
        }));
    }

    /** The main markets into the dashboard's list; Starline too once its tab has opened. */
    public void loadGames(Context context) {
        String token = PrefsHelper.getUserId(context);
        // The main list always loads, and its row handlers take their Context from a ContextHolder
        // wrapping the given context.
        ApiClient.getService().getGames(token, "main").enqueue(ApiClient.reply(this, reply ->
                show(DashboardFragment.recyclerView, new GameRowAdapter(reply.getData().getList(), new ContextHolder(context)))));
        // Starline games load only once the Starline tab has created its RecyclerView, so a
        // refresh before the tab opens skips them.
        if (GameListFragment.gameRecyclerView != null) {
            ApiClient.getService().getGames(token, "starline").enqueue(ApiClient.reply(this, reply ->
                    show(GameListFragment.gameRecyclerView, new GameCardAdapter(reply.getData().getList(), new ContextHolder(context)))));
        }
    }

    private static void show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // A new layout manager and adapter on every call, so each load replaces the whole list.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    public void loadWallet(Context context) {
        ApiClient.getService().getWallet(PrefsHelper.getUserId(context)).enqueue(ApiClient.reply(this, reply -> {
            // Saved exactly as returned; getWalletBalance later parses it as an int for
            // BidActivity and BalanceActivity.
            PrefsHelper.saveWalletBalance(context, reply.getData());
            balanceView.setText("Balance: " + reply.getData());
        }));
    }

    public void loadNotifications(Context context) {
        // Shows only the count the server returns.
        ApiClient.getService().getNotices(PrefsHelper.getUserId(context)).enqueue(ApiClient.reply(this, reply ->
                noticesView.setText("Notices: " + reply.getData())));
    }
}
