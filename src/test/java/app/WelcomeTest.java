/*
 * Checks which screen WelcomeActivity opens for each stored state: a new device, server training
 * mode, no network, a pending sign-in and a logged-in user. Each test sets preferences or server
 * state before launch() so the activity finds it during setup, and it waits for the started
 * activity when routing depends on a network reply.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.activityclass.RegistrationActivity;
import com.matkakalyansatta.app.activityclass.SPinActivity;
import com.matkakalyansatta.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHelper;

/** Where the welcome screen sends each kind of user. */
public class WelcomeTest extends AppTest {
    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void newDeviceGoesToRegistration() {
        WelcomeActivity welcome = launch();
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        next(welcome, RegistrationActivity.class);
        // Routing finishes the welcome screen, so back cannot return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void trainingModeSignsInTheDemoUserAndOpensTheDashboard() {
        // Training mode is set before launch so that the welcome request already sees it.
        server.setTrainingMode(true);
        WelcomeActivity welcome = launch();
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Training mode saves a signed-in state, the marquee, +91-prefixed contact numbers, the
        // channel link and poster URLs built from the base URL and banner paths.
        assertTrue(prefs().getBoolean("signinSuccess", false));
        assertEquals(server.marquee, PrefsHelper.getString(context(), "marTxt"));
        assertEquals("+91" + server.mobileNo, PrefsHelper.getSetting(context(), "phoneNumber1"));
        assertEquals("+91" + server.whatsappNo, PrefsHelper.getSetting(context(), "whtappNumber"));
        assertEquals(server.telegramLink, PrefsHelper.getSetting(context(), "phoneNumber2"));
        // posterImages3 holds bannerPaths[2], so the saved keys count from 1 while the paths count
        // from 0.
        assertEquals(server.baseUrl() + server.bannerPaths[2], PrefsHelper.getString(context(), "posterImages3"));
        // The saved token names the demo user's session on the server.
        PrefsHelper.setLoggedIn(context(), true);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> DashboardActivity.userNameView.getText().toString().equals("Demo User"));
        // 8 is View.GONE, so the dashboard's load had finished when the demo name appeared.
        assertEquals(8, dashboard.progressBar.getVisibility());
    }

    @Test
    public void withoutNetworkOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity welcome = launch();
        // Nothing is started offline, so the toast is what the test waits for.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void pendingSignInGoesToPinSetupOnce() {
        PrefsHelper.setSigninSuccess(context(), true);
        PrefsHelper.saveUserDetail(context(), "phoneNumber", "9876543210");
        WelcomeActivity welcome = launch();
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SPinActivity.class.getName(), intent.getComponent().getClassName());
        // A pending sign-in opens the PIN screen with a pin_reset of 300 and the saved phone
        // number.
        assertEquals(300, intent.getIntExtra("pin_reset", 0));
        assertEquals("9876543210", intent.getStringExtra("phone_number"));
        // The flag is cleared while routing, which is what limits this path to one launch.
        assertTrue(!prefs().getBoolean("signinSuccess", true));
    }

    @Test
    public void loggedInUserGoesToThePin() {
        signIn("9876543210", 0);
        WelcomeActivity welcome = launch();
        // No await here: for a logged-in user the PIN screen is started during setup itself.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SPinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9876543210", intent.getStringExtra("phone_number"));
    }
}
