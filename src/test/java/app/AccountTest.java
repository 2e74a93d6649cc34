/*
 * Exercises the history, coin transfer and bank-details screens under Robolectric, against the
 * server set up by AppTest. Each test signs a user in through signIn and often places bids
 * straight through ApiClient. It then builds a screen and lets await pump the main looper until
 * server replies land. Finally it checks views, toasts, dialogs, saved preferences and server
 * balances. The helpers drive each screen in the order it needs, such as transfer finding the
 * receiver before send enters an amount.
 */
package app;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.BActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.activityclass.TCoinActivity;
import com.matkakalyansatta.app.activityclass.WonHistoryActivity;
import com.matkakalyansatta.app.responseclass.DataLogIN;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.api.ApiClient;
import app.prefs.PrefsHelper;

/** Bid and win history, transfers and bank details. */
public class AccountTest extends AppTest {
    /**
     * YOU is registered with the server only in the whole-balance test, so in every other test the
     * server does not know that number.
     */
    private static final String ME = "9000000001", YOU = "9000000002";
    /**
     * BANK and KEYS pair by index: the field BANK[i] is expected to show the preference stored
     * under KEYS[i].
     */
    private static final int[] BANK = {R.id.holderName, R.id.accountNumber, R.id.ifscCode, R.id.bankName, R.id.branchAddress};
    private static final String[] KEYS = {"bUserName", "bAccountNumber", "bIfscCode", "bName", "branchAddress"};

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Places a Single Digit bid without checking the response; the history test shows that "5:10"
     * appears as digit 5 with 10 points.
     */
    private static void bid(String token, String market, String game, String bids) throws Exception {
        ApiClient.getService().placeBid(token, market, game, "Single Digit", bids).execute();
    }

    /**
     * Opens the history screen of the given type and waits until its refresh indicator stops, so
     * the first load has finished.
     */
    private static WonHistoryActivity history(int type) {
        WonHistoryActivity history = Robolectric.buildActivity(WonHistoryActivity.class,
                new Intent(context(), WonHistoryActivity.class).putExtra("history", type)).setup().get();
        await(() -> !history.swipeRefresh.isRefreshing());
        return history;
    }

    private static String row(WonHistoryActivity history) {
        await(() -> history.recyclerView.getChildCount() > 0);
        View row = history.recyclerView.getChildAt(0);
        return text(row.findViewById(R.id.title)) + " / " + text(row.findViewById(R.id.detail));
    }

    /**
     * The main-market bid is listed under type 100 with fromDate. The Starline bid for game 4,
     * whose result 7 is declared, is listed under type 400 with toDate and Won 180.
     */
    @Test
    public void historiesListTheMarketsBidsAndWins() throws Exception {
        String token = signIn(ME, 100);
        bid(token, "main", "1", "5:10");
        bid(token, "starline", "4", "7:20");
        server.declareResult("4", "7");
        WonHistoryActivity history = history(100);
        assertEquals("Morning Market - Single Digit / Digit 5 | Points 10 | " + history.fromDate, row(history));
        history = history(400);
        assertEquals("10:00 AM - Single Digit / Digit 7 | Points 20 | " + history.toDate + " | Won 180", row(history));
    }

    /**
     * Type 500 starts empty, so the no-data view shows instead of the list. The Desawar bid placed
     * afterwards appears only once a refresh reloads the list.
     */
    @Test
    public void emptyHistoryShowsNoDataUntilARefreshFillsIt() throws Exception {
        String token = signIn(ME, 100);
        WonHistoryActivity history = history(500);
        assertEquals(View.VISIBLE, history.noDataView.getVisibility());
        assertEquals(View.GONE, history.recyclerView.getVisibility());
        bid(token, "desawar", "7", "3:5");
        // SwipeRefreshLayout keeps its refresh listener in a private field, so reflection fetches
        // it and onRefresh is called directly instead of simulating a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(history.swipeRefresh)).onRefresh();
        assertTrue(row(history).startsWith("Gali"));
        assertEquals(View.VISIBLE, history.recyclerView.getVisibility());
        assertEquals(View.GONE, history.noDataView.getVisibility());
    }

    /**
     * An expired token makes each screen finish, open sign-in and leave the user id empty. The
     * token is saved again so the bank screen starts from the same state.
     */
    @Test
    public void expiredSessionSendsHistoryAndBankToSignIn() {
        PrefsHelper.saveToken(context(), "expired");
        WonHistoryActivity history = history(400);
        assertTrue(history.isFinishing());
        next(history, SignInActivity.class);
        assertEquals("", PrefsHelper.getUserId(context()));
        PrefsHelper.saveToken(context(), "expired");
        BActivity bank = bank(5);
        await(bank::isFinishing);
        next(bank, SignInActivity.class);
        assertEquals("", PrefsHelper.getUserId(context()));
    }

    /**
     * With one digit short, submit stays disabled. The full number enables it, and the first click
     * looks up the receiver, shows the number and reveals the amount field.
     */
    private TCoinActivity transfer(String mobile) {
        TCoinActivity screen = Robolectric.buildActivity(TCoinActivity.class).setup().get();
        screen.mobileInput.setText(mobile.substring(1));
        assertFalse(screen.submitButton.isEnabled());
        screen.mobileInput.setText(mobile);
        assertTrue(screen.submitButton.isEnabled());
        screen.submitButton.performClick();
        assertEquals(mobile, text(screen.receiverNameView));
        assertEquals(View.VISIBLE, screen.amountInput.getVisibility());
        return screen;
    }

    private static void send(TCoinActivity screen, String amount) {
        screen.amountInput.setText(amount);
        screen.submitButton.performClick();
        await(() -> screen.progressBar.getVisibility() == View.GONE);
    }

    /**
     * All 250 points leave ME, so the server holds 0 for ME and 5 + 250 = 255 for YOU. The saved
     * balance and the label read 0, and submit is disabled.
     */
    @Test
    public void transferOfTheWholeBalanceMovesItBetweenWallets() {
        signIn(ME, 250);
        server.register("Friend", YOU, 5);
        TCoinActivity screen = transfer(YOU);
        send(screen, "250");
        assertEquals("Points transferred", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.balanceOf(ME));
        assertEquals(255, server.balanceOf(YOU));
        assertEquals(0, PrefsHelper.getWalletBalance(context()));
        assertEquals("Balance: 0", text(screen.findViewById(R.id.balance)));
        assertFalse(screen.submitButton.isEnabled());
    }

    @Test
    public void refusedTransfersMoveNothing() {
        signIn(ME, 100);
        TCoinActivity screen = transfer(YOU);
        // An empty amount, one above the balance of 100, and one beyond the int range are each
        // refused locally with a dialog, and no toast is shown.
        for (String amount : new String[]{"", "101", "12345678901"}) {
            send(screen, amount);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(amount.isEmpty() ? "Enter the amount to transfer" : "The amount is more than your balance", text(dialog.findViewById(R.id.message)));
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
        }
        assertNull(ShadowToast.getLatestToast());
        // A valid 50 reaches the server, which refuses the unknown receiver, so both balances stay
        // at 100.
        send(screen, "50");
        assertEquals("Receiver not found", ShadowToast.getTextOfLatestToast());
        assertEquals(100, server.balanceOf(ME));
        assertEquals(100, PrefsHelper.getWalletBalance(context()));
    }

    /**
     * Checks that each field starts with its saved preference, then writes "new" plus the index
     * into every field except the one at index empty, which is cleared, and submits.
     */
    private static BActivity bank(int empty) {
        BActivity screen = Robolectric.buildActivity(BActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            TextView field = screen.findViewById(BANK[i]);
            assertEquals(PrefsHelper.getString(context(), KEYS[i]), text(field));
            field.setText(i == empty ? "" : "new" + i);
        }
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void bankDetailsAreShownCheckedSentAndSaved() throws Exception {
        String token = signIn(ME, 0);
        for (int i = 0; i < 5; i++) {
            PrefsHelper.saveBankDetail(context(), KEYS[i], "old" + i);
        }
        // Index 4 leaves the branch address empty, so submit marks that field Required and no
        // request starts.
        BActivity screen = bank(4);
        assertEquals("Required", ((TextView) screen.findViewById(BANK[4])).getError().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // The method reference evaluates bank(5) once, then polls isFinishing on that one screen
        // until the save completes.
        await(bank(5)::isFinishing);
        DataLogIN.Data user = ApiClient.getService().getUserDetails(token, "").execute().body().getData();
        assertEquals("new0new1new2new3new4", user.getAccount_holder_name() + user.getBank_account_no()
                + user.getIfsc_code() + user.getBank_name() + user.getBranch_address());
        for (int i = 0; i < 5; i++) {
            assertEquals("new" + i, PrefsHelper.getString(context(), KEYS[i]));
        }
    }
}
