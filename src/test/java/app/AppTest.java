package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.prefs.PrefsHelper;
import server.StubServer;

/** Runs each test against a fresh stand-in server, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer();
        // Port 0 lets the system choose a free port, so tests do not clash.
        server.start(0);
        // Set before any screen is built, so every request goes to this server.
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return context().getSharedPreferences("appName", 0);
    }

    /** Runs the main looper until the condition holds, as server replies arrive. */
    protected static void await(BooleanSupplier condition) {
        // Gives up after 100 rounds of about 50 ms, so about 5 seconds.
        for (int i = 0; i < 100; i++) {
            // Runs the callbacks that replies have posted to the main thread.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives replies on background threads time to arrive.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Starts the screen that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started something other than the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A verified user with a balance, signed in on this device; returns the session token. */
    protected String signIn(String mobile, int balance) {
        // The server holds the balance and the device prefs hold the same value, so both sides
        // start alike.
        String token = server.register("Test User", mobile, balance);
        PrefsHelper.saveToken(context(), token);
        PrefsHelper.setLoggedIn(context(), true);
        PrefsHelper.saveUserDetail(context(), "phoneNumber", mobile);
        PrefsHelper.saveWalletBalance(context(), String.valueOf(balance));
        return token;
    }
}
