/*
 * Drives DashboardActivity under Robolectric against the AppTest server and checks what the
 * dashboard loads, shows and starts. Each test builds a fresh activity with open(), most of them
 * through loaded(), which signs in and then waits until every asynchronous load has reached the
 * screen. Helpers then click views, run the main looper and pop the next started activity, so a
 * test can read the screen reached as a short string. Views are read only after open() has built
 * the activity.
 */
package app;

import static android.view.View.*;
import static app.dashboard.DashboardFragment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import adapters.*;
import app.callback.ContextHolder;
import app.dashboard.*;
import app.prefs.PrefsHelper;

/** The dashboard. */
public class DashboardTest extends AppTest {
    /**
     * MOBILE is the signed-in number used by every test here; CALL is the permission the call card
     * needs, and a test denies and grants it on the application shadow.
     */
    static final String MOBILE = "9876500000", CALL = "android.permission.CALL_PHONE";
    DashboardActivity dash;

    void open() {
        // setup() runs create, start and resume, so the dashboard's loads start before this
        // returns; their results arrive later and are waited for with await.
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Signed in, 100 saved and 150 on the server; waits for every load. */
    void loaded() {
        // The 100 saved at sign-in plus the 50 credited on the server make 150, so a balance of
        // "Balance: 150" shows that the server figure replaced the saved one.
        signIn(MOBILE, 100);
        server.credit(MOBILE, 50);
        open();
        // Polls until notices have text, the progress bar is GONE, the game list has an adapter,
        // the balance reads 150 and the marquee matches the server; reading any of these sooner
        // would race the loads.
        await(() -> text(R.id.notices).length() > 0 && dash.progressBar.getVisibility() == GONE
                && recyclerView.getAdapter() != null && text(R.id.balance).equals("Balance: 150")
                && server.marquee.equals(t(marqueeText)));
    }

    /**
     * Casts to TextView, so passing any other kind of view throws ClassCastException.
     */
    static String t(View view) {
        return ((TextView) view).getText().toString();
    }

    String text(int id) {
        return t(dash.findViewById(id));
    }

    /**
     * Whichever fragment currently fills the container, used to tell the dashboard fragment apart
     * from a screen that replaced it.
     */
    Object shown() {
        return dash.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void shows(int visibility, View... views) {
        for (View v : views) assertEquals(visibility, v.getVisibility());
    }

    static View[] bets() {
        return new View[]{galliLayout, starlineLayout, addPointsLayout, whatsappLayout, withdrawLayout, dpBossLayout};
    }

    /**
     * Runs the main looper after the click so that work the click posted is carried out, then pops
     * the next started activity; the result is null when nothing started, and each intent is
     * consumed so a later call cannot see it again.
     */
    Intent click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(dash).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // Keeps the simple class name, the history extra (0 when absent) and a trailing space:
        // WonHistoryActivity with history 200 gives "WonHistoryActivity200 ". Null gives "", so a
        // click that starts nothing adds nothing to a joined string.
        return intent == null ? "" : intent.getComponent().getClassName().replaceAll(".*\\.", "") + intent.getIntExtra("history", 0) + " ";
    }

    String form(View item, Class<? extends FormActivity> screen) {
        item.performClick();
        FormActivity form = next(dash, screen);
        // Joins the form's title and info as "title, info".
        return t(form.findViewById(R.id.title)) + ", " + t(form.findViewById(R.id.info));
    }

    @Test
    public void loadsTheDashboardThenStarline() {
        // One notice is added before loading, so the count must read 1.
        server.addNotice("Holiday");
        loaded();
        assertEquals("Test User", t(DashboardActivity.userNameView));
        assertEquals("Notices: 1", text(R.id.notices));
        shows(VISIBLE, bets());
        shows(VISIBLE, viewPagerFrame, stripLayout, aaaLayout);
        GameRowAdapter rows = (GameRowAdapter) recyclerView.getAdapter();
        assertEquals("Morning Market", rows.items.get(0).getName());
        // The row listener must carry the dashboard itself as its context.
        assertSame(dash, ((ContextHolder) rows.listener).context);
        // The starline click replaces the container content; the await waits until the game list
        // has an adapter of the expected type.
        click(starlineLayout);
        await(() -> GameListFragment.gameRecyclerView.getAdapter() instanceof GameCardAdapter);
        rows = (GameRowAdapter) GameListFragment.gameRecyclerView.getAdapter();
        assertEquals("10:00 AM", rows.items.get(0).getName());
        assertSame(dash, ((ContextHolder) rows.listener).context);
        // Back must return to the dashboard fragment and leave it visible.
        dash.onBackPressed();
        assertTrue(((DashboardFragment) shown()).isVisible());
    }

    @Test
    public void offlineLoggedOutDeveloperModeOnlyToastsAndHidesAll() {
        // A null active network makes the device look offline; developer mode is switched on, and
        // no sign-in is saved.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prefs().edit().putBoolean("developerMode", true).commit();
        open();
        shows(GONE, bets());
        shows(GONE, viewPagerFrame, stripLayout, aaaLayout, phoneLayout);
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Concatenating the two texts checks that neither the balance nor the notices received any
        // text.
        assertEquals("", text(R.id.balance) + text(R.id.notices));
    }

    @Test
    public void anExpiredSessionOpensSignIn() {
        // The token is unknown to the server while the logged-in flag is set, so the dashboard's
        // request fails as an expired session.
        PrefsHelper.saveToken(context(), "stale");
        PrefsHelper.setLoggedIn(context(), true);
        open();
        // Waits for both the finish and the hidden progress bar, so the started intent is read
        // only after the response has been handled.
        await(() -> dash.isFinishing() && dash.progressBar.getVisibility() == GONE);
        assertEquals("SignInActivity0 ", screen(shadowOf(dash).getNextStartedActivity()));
        shows(GONE, bets());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutAsks() {
        loaded();
        LinearLayout menu = dash.findViewById(R.id.drawerMenu);
        String opened = "";
        // Starts at child 3 and skips the first three drawer children; a click that starts nothing
        // adds "", which is why six screens are expected. The last dialog shown is then the logout
        // prompt.
        for (int i = 3; i < menu.getChildCount(); i++) opened += screen(click(menu.getChildAt(i)));
        assertEquals("BActivity0 TCoinActivity0 WonHistoryActivity100 WonHistoryActivity200 "
                + "WonHistoryActivity300 WonHistoryActivity400 ", opened);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to logout?", shadowOf(dialog).getMessage());
        // Confirming the logout starts sign-in, clears the enabled flag and finishes the
        // dashboard.
        assertEquals("SignInActivity0 ", screen(click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))));
        assertFalse(PrefsHelper.isEnabled(context()));
        assertTrue(dash.isFinishing());
    }

    @Test
    public void contactsOpenWhatsAppTelegramAndTheCall() {
        loaded();
        DashboardFragment f = (DashboardFragment) shown();
        // The expected link is the +91 WhatsApp number plus a URI-encoded greeting with the user's
        // name and number; the bet row and the card must both produce it.
        String chat = "https://api.whatsapp.com/send?phone=+91" + server.whatsappNo
                + "&text=" + Uri.encode("Hello Sir\nMy Name : Test User\nMy Number : " + MOBILE);
        assertEquals(chat, click(whatsappLayout).getDataString());
        assertEquals(chat, click(f.whatsappCard).getDataString());
        assertEquals(server.telegramLink, click(f.telegramLayout).getDataString());
        var app = shadowOf(dash.getApplication());
        // With the permission denied, the card starts only the system permission request, and no
        // call follows.
        app.denyPermissions(CALL);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(f.callCard).getAction());
        assertNull(shadowOf(dash).getNextStartedActivity());
        app.grantPermissions(CALL);
        Intent call = click(f.callCard);
        // Once the permission is granted, the card starts ACTION_CALL to tel:+91 followed by the
        // server's number.
        assertEquals(Intent.ACTION_CALL + " tel:+91" + server.mobileNo, call.getAction() + " " + call.getData());
    }

    @Test
    public void postersPageOnAndWrap() throws InterruptedException {
        // Saves three poster links under posterImages1 to posterImages3 before the dashboard loads
        // them.
        for (int i = 1; i < 4; i++) PrefsHelper.saveImage(context(), "posterImages" + i, "link" + i);
        loaded();
        DashboardFragment f = (DashboardFragment) shown();
        var posters = f.posterPager.getAdapter();
        assertEquals(3, posters.getCount());
        // Position 2 is the third poster, so its content description must be link3.
        ImageView page = (ImageView) posters.instantiateItem(new FrameLayout(dash), 2);
        assertEquals("link3", page.getContentDescription());
        // The image is drawn from the poster resource; the link is kept only as the content
        // description.
        assertEquals(R.drawable.poster, shadowOf(page.getDrawable()).getCreatedFromResId());
        int start = f.pageIndex;
        // Each run moves the pager on by one and wraps at the count: from a start of 1 with three
        // pages, the items go 2, 0, 1.
        for (int k = 1; k < 4; k++) {
            new PosterPageRunnable(1, f).run();
            assertEquals((start + k) % 3, f.posterPager.getCurrentItem());
        }
        // Checks that the pager also moves on by itself, without a manual run.
        await(() -> f.posterPager.getCurrentItem() != start);
        var fragments = dash.getSupportFragmentManager();
        // After the detach, the sleep and the looper idle give any pending page change time to
        // run; pageIndex must stay where it stopped.
        fragments.beginTransaction().detach(f).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int stopped = f.pageIndex;
        Thread.sleep(2100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(stopped, f.pageIndex);
        // Attaching the fragment again must restart automatic paging.
        fragments.beginTransaction().attach(f).commitNow();
        await(() -> f.pageIndex != stopped);
    }

    @Test
    public void theNotificationSwitchSavesEachChange() {
        loaded();
        Switch toggle = dash.findViewById(R.id.notificationSwitch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The click saves false at once; the default of true means a missing key would fail this
        // assert.
        assertFalse(prefs().getBoolean("firebaseAllow", true));
        // A new dashboard must read the saved choice back.
        open();
        assertFalse(((Switch) dash.findViewById(R.id.notificationSwitch)).isChecked());
    }

    @Test
    public void addPointsAndWithdrawShowTheSavedBalance() {
        loaded();
        // Both forms must show 150, the balance loaded from the server, not the 100 saved at
        // sign-in.
        assertEquals("Add Points, Balance: 150", form(addPointsLayout, AddCoinActivity.class));
        assertEquals("Withdraw, Balance: 150", form(withdrawLayout, TakeOutActivity.class));
    }
}
