/*
 * Drives each market's bidding flow under Robolectric. A game list fetched from the server is
 * bound into an adapter whose row click starts the game-type screen. The test then picks a type,
 * queues bids on the bid screen and submits them. It checks toasts, the queue, and both the local
 * and the server balance. host is a plain activity handed to the adapters, so the screens their
 * clicks start can be read from it. The Desawar tests go through DisawarActivity and check its
 * list, vibrator and buttons directly.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import adapters.GameCardAdapter;
import adapters.GameRowAdapter;
import app.api.ApiClient;
import app.callback.ContextHolder;
import app.prefs.PrefsHelper;

/** Bids on the main, Starline and Gali Desawar markets; Desawar's history and chart. */
public class BidTest extends AppTest {
    private static final String ME = "9000000001";
    /**
     * Each test instance builds its own host, so activities started by one test's clicks are not
     * seen by another test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Main games get GameRowAdapter and the other markets get GameCardAdapter, which the return
     * type shows is a subclass of it.
     */
    private GameRowAdapter games(String market) throws Exception {
        var list = ApiClient.getService().getGames(PrefsHelper.getUserId(context()), market).execute().body().getData().getList();
        return market.equals("main") ? new GameRowAdapter(list, new ContextHolder(host)) : new GameCardAdapter(list, new ContextHolder(host));
    }

    /**
     * Creates and binds the holder for position i outside any RecyclerView, with view type 0, so
     * its itemView can be clicked directly.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView.Adapter adapter, int i) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context()), 0);
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    private static <T extends Activity> T pick(Activity types, int i, Class<T> screen) {
        ((ViewGroup) types.findViewById(R.id.list)).getChildAt(i).performClick();
        return next(types, screen);
    }

    /**
     * Opens a bid screen directly for the given game with type Jodi, skipping the list and type
     * screens.
     */
    private static <T extends BidActivity> T screen(Class<T> c, String game) {
        return Robolectric.buildActivity(c, new Intent(context(), c).putExtra("game", game).putExtra("type", "Jodi")).setup().get();
    }

    private static void add(BidActivity s, String digit, String points) {
        ((EditText) s.findViewById(R.id.digit)).setText(digit);
        ((EditText) s.findViewById(R.id.points)).setText(points);
        s.findViewById(R.id.add).performClick();
    }

    /**
     * The progress bar goes back to gone once the server replies.
     */
    private static void submit(BidActivity s) {
        s.findViewById(R.id.submit).performClick();
        await(() -> s.progressBar.getVisibility() == View.GONE);
    }

    /**
     * A placed bid shows the success dialog, empties and hides the queue, and leaves the same
     * balance locally and on the server.
     */
    private void assertPlaced(BidActivity s, int balance) {
        assertTrue(s.successDialog.isShowing());
        assertTrue(s.bidList.isEmpty());
        assertEquals(View.GONE, s.bidLayout.getVisibility());
        assertEquals(balance, PrefsHelper.getWalletBalance(context()));
        assertEquals(balance, server.balanceOf(ME));
        assertEquals("Bid placed successfully", ShadowToast.getTextOfLatestToast());
    }

    private DisawarActivity disawar() {
        signIn(ME, 500);
        DisawarActivity d = Robolectric.buildActivity(DisawarActivity.class).setup().get();
        // The static list gets its adapter only once the server's games arrive.
        await(() -> DisawarActivity.recyclerView.getAdapter() != null);
        return d;
    }

    /**
     * Row 0 opens game 1, and type 1 is Jodi. The title shows the balance and drops to 350 as bids
     * of 100 and 50 are queued, before any submit.
     */
    @Test
    public void mainMarketRowToPlacedBid() throws Exception {
        signIn(ME, 500);
        row(games("main"), 0).performClick();
        TurnamentActivity types = next(host, TurnamentActivity.class);
        assertEquals("1", types.getIntent().getStringExtra("game"));
        PlayingActivity p = pick(types, 1, PlayingActivity.class);
        assertEquals("Jodi", p.getIntent().getStringExtra("type"));
        assertEquals("500", p.toolbar.getTitle().toString());
        add(p, "12", "100");
        add(p, "34", "50");
        assertEquals(View.VISIBLE, p.bidLayout.getVisibility());
        assertEquals("350", p.toolbar.getTitle().toString());
        submit(p);
        assertPlaced(p, 350);
        types.findViewById(R.id.back).performClick();
        assertTrue(types.isFinishing());
    }

    /**
     * Row 2 is closed, so a toast shows and no screen starts.
     */
    @Test
    public void closedRowEmptyFieldsAndOverdrawnPointsAreRefused() throws Exception {
        signIn(ME, 100);
        row(games("main"), 2).performClick();
        assertEquals("Betting is closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        PlayingActivity p = screen(PlayingActivity.class, "1");
        p.findViewById(R.id.submit).performClick();
        assertEquals("Add a bid first", ShadowToast.getTextOfLatestToast());
        add(p, "", "10");
        assertEquals("Enter the digit and the points", ShadowToast.getTextOfLatestToast());
        // After a bid of 60 only 40 remain, so 41, 0 and a number beyond the int range all get the
        // balance toast. Only the bid of 60 stays queued.
        add(p, "5", "60");
        for (String points : new String[]{"41", "0", "99999999999"}) {
            add(p, "6", points);
            assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, p.bidList.size());
        assertEquals("40", p.toolbar.getTitle().toString());
    }

    /**
     * Each refusal comes from the server after the bid is queued: game 1 is closed, and debiting
     * 450 leaves 50 against a bid of 100. Both queues stay, no success dialog is ever created, and
     * the saved balance still reads 500.
     */
    @Test
    public void serverRefusalsKeepTheQueue() throws Exception {
        signIn(ME, 500);
        PlayingActivity p = screen(PlayingActivity.class, "1");
        add(p, "12", "100");
        server.setOpen("1", false);
        submit(p);
        assertEquals("Game is closed", ShadowToast.getTextOfLatestToast());
        SLBPActivity s = screen(SLBPActivity.class, "4");
        add(s, "5", "100");
        server.credit(ME, -450);
        submit(s);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        for (BidActivity b : new BidActivity[]{p, s}) {
            assertEquals(1, b.bidList.size());
            assertEquals(View.VISIBLE, b.bidLayout.getVisibility());
            assertNull(b.successDialog);
        }
        assertEquals(50, server.balanceOf(ME));
        assertEquals(500, PrefsHelper.getWalletBalance(context()));
    }

    /**
     * Starline row 1 is game 5, and its first type with a bid of 200 leaves 300.
     */
    @Test
    public void starlineRowToPlacedBid() throws Exception {
        signIn(ME, 500);
        row(games("starline"), 1).performClick();
        SLTurnamentActivity types = next(host, SLTurnamentActivity.class);
        assertEquals("5", types.getIntent().getStringExtra("game"));
        SLBPActivity s = pick(types, 0, SLBPActivity.class);
        add(s, "7", "200");
        submit(s);
        assertPlaced(s, 300);
        types.findViewById(R.id.back).performClick();
        assertTrue(types.isFinishing());
    }

    /**
     * Desawar row 0 is game 7, and the third type with 120 points leaves 380.
     */
    @Test
    public void desawarRowToPlacedBid() {
        DisawarActivity d = disawar();
        row(DisawarActivity.recyclerView.getAdapter(), 0).performClick();
        DesawarTurnaActivity types = next(d, DesawarTurnaActivity.class);
        assertEquals("7", types.getIntent().getStringExtra("game"));
        DesawarBPActivity b = pick(types, 2, DesawarBPActivity.class);
        add(b, "45", "120");
        submit(b);
        assertPlaced(b, 380);
    }

    /**
     * Row 2 is closed, so the list vibrates for 500 ms and starts no screen.
     */
    @Test
    public void closedDesawarGameShakesAndVibrates() {
        DisawarActivity d = disawar();
        row(DisawarActivity.recyclerView.getAdapter(), 2).performClick();
        assertTrue(shadowOf(DisawarActivity.vibrator).isVibrating());
        assertEquals(500, shadowOf(DisawarActivity.vibrator).getMilliseconds());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void historyAndChartButtonsOpenTheirScreens() {
        DisawarActivity d = disawar();
        ViewGroup buttons = d.findViewById(R.id.list);
        // The first two buttons open WonHistoryActivity with history 500 and 600, that is 500 +
        // 100 * i.
        for (int i = 0; i < 2; i++) {
            buttons.getChildAt(i).performClick();
            Intent intent = shadowOf(d).getNextStartedActivity();
            assertEquals(WonHistoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(500 + 100 * i, intent.getIntExtra("history", 0));
        }
        buttons.getChildAt(2).performClick();
        TableActivity table = next(d, TableActivity.class);
        // The chart screen's content root holds the WebView as its first child, and it loads the
        // server's chart/desawar page.
        View web = ((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.baseUrl() + "chart/desawar", shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
    }
}
