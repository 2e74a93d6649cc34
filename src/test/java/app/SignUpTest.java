/*
 * Runs the registration, OTP, sign-in and security-PIN screens under Robolectric against the
 * AppTest server. A test opens a screen, fills its fields and submits with fill(), then uses
 * started() to wait for the intent the screen starts and check it. That intent is handed to open()
 * or pinScreen() for the next screen, so the intents chain the screens together. Failures are
 * checked through toasts, field errors and the absence of a started activity.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHelper;

/** Registration, OTP, sign-in and the security PIN. */
public class SignUpTest extends AppTest {
    /**
     * A ten-digit number; the nine-digit one used in the refusal test must be rejected.
     */
    private static final String MOBILE = "9123456789";

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The first value goes to field1 and every later value to field2, so a third value would
     * overwrite the second; one value fills only field1. Submit is clicked after the fields are
     * set.
     */
    private static void fill(Activity a, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) a.findViewById(i == 0 ? R.id.field1 : R.id.field2)).setText(values[i]);
        }
        a.findViewById(R.id.submit).performClick();
    }

    private static Intent started(Activity a, Class<?> expected) {
        // Peeking does not consume the intent, so it can be waited for and then taken exactly
        // once.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SPinActivity pinScreen(Intent intent) {
        SPinActivity pin = open(SPinActivity.class, intent);
        // 8 is View.GONE; the screen's startup load has finished once its progress bar is hidden.
        await(() -> pin.progressBar.getVisibility() == 8);
        return pin;
    }

    private static void type(SPinActivity pin, String digits) {
        GridLayout keypad = pin.findViewById(R.id.keypad);
        for (char d : digits.toCharArray()) {
            // Keypad children 0 to 8 hold the digits 1 to 9 and child 9 holds 0, so '1' clicks
            // child 0 and '9' clicks child 8.
            keypad.getChildAt(d == '0' ? 9 : d - '1').performClick();
        }
    }

    @Test
    public void registrationVerificationAndFirstPinOpenTheDashboard() {
        RegistrationActivity reg = open(RegistrationActivity.class, null);
        fill(reg, "New User", MOBILE);
        Intent otp = started(reg, OTPActivity.class);
        assertEquals(200, otp.getIntExtra("verification", 0));
        assertEquals(MOBILE, otp.getStringExtra("phone_number"));
        assertEquals("New User", PrefsHelper.getUserDetail(context(), "userName"));
        assertEquals(MOBILE, PrefsHelper.getUserDetail(context(), "phoneNumber"));
        // The marquee text is saved under marTxt asynchronously, so the test waits for it instead
        // of reading it straight away.
        await(() -> server.marquee.equals(PrefsHelper.getString(context(), "marTxt")));

        OTPActivity otpScreen = open(OTPActivity.class, otp);
        // Types the code the server issued for this number.
        fill(otpScreen, server.otpFor(MOBILE));
        VerifyingActivity verifying = next(otpScreen, VerifyingActivity.class);
        Intent spin = started(verifying, SPinActivity.class);
        assertTrue(verifying.isFinishing());
        assertTrue(prefs().getBoolean("loggedIn", false));

        // With marTxt removed, the PIN screen must fetch the marquee again when it starts.
        prefs().edit().remove("marTxt").apply();
        SPinActivity pin = pinScreen(spin);
        assertEquals(server.marquee, PrefsHelper.getString(context(), "marTxt"));
        // After three digits only the first three dots are filled; the fourth digit completes the
        // PIN and submits it.
        type(pin, "120");
        assertTrue(pin.pinDot3.isChecked());
        assertFalse(pin.pinDot4.isChecked());
        type(pin, "9");
        Intent dashboard = started(pin, DashboardActivity.class);
        // The dashboard starts in a cleared task, so back cannot return to the PIN screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void registrationRefusesBadFieldsAndAKnownMobile() {
        RegistrationActivity reg = open(RegistrationActivity.class, null);
        // An empty name must set an error on field1, and a nine-digit number an error on field2,
        // before anything is sent.
        fill(reg, "", MOBILE);
        assertNotNull(((EditText) reg.findViewById(R.id.field1)).getError());
        fill(reg, "New User", "912345678");
        assertNotNull(((EditText) reg.findViewById(R.id.field2)).getError());
        // Registering the number on the server first means the next valid submit is refused by the
        // server, not by local checks.
        server.register("Old User", MOBILE, 0);
        fill(reg, "New User", MOBILE);
        awaitToast("Mobile number already registered");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void wrongOtpShowsTheMessageAndStays() {
        RegistrationActivity reg = open(RegistrationActivity.class, null);
        fill(reg, "New User", MOBILE);
        OTPActivity otp = open(OTPActivity.class, started(reg, OTPActivity.class));
        // A code the test expects the server to reject; the verifying screen must stay open and
        // start nothing.
        fill(otp, "0000");
        VerifyingActivity verifying = next(otp, VerifyingActivity.class);
        awaitToast("Wrong OTP");
        assertFalse(verifying.isFinishing());
        assertNull(shadowOf(verifying).getNextStartedActivity());
    }

    @Test
    public void signInGivesATokenThePinAccepts() {
        server.register("Old User", MOBILE, 0);
        SignInActivity signIn = open(SignInActivity.class, null);
        fill(signIn, MOBILE);
        Intent intent = started(signIn, SPinActivity.class);
        assertEquals(MOBILE, intent.getStringExtra("phone_number"));
        // Sign-in passes the number and a pin_reset extra of 200 on to the PIN screen.
        assertEquals(200, intent.getIntExtra("pin_reset", 0));
        SPinActivity pin = pinScreen(intent);
        type(pin, "4321");
        started(pin, DashboardActivity.class);
    }

    @Test
    public void unknownMobileCannotSignIn() {
        SignInActivity signIn = open(SignInActivity.class, null);
        fill(signIn, MOBILE);
        awaitToast("Mobile number is not registered");
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void wrongPinClearsTheDotsVibratesAndShakes() {
        signIn(MOBILE, 0);
        SPinActivity first = pinScreen(null);
        // Entering 1234 opens the dashboard, so on the next PIN screen 1243 is a wrong PIN and
        // 1234 the right one.
        type(first, "1234");
        started(first, DashboardActivity.class);
        SPinActivity pin = pinScreen(null);
        type(pin, "1243");
        // Waits for the fourth dot to clear, which shows the rejected entry has been reset.
        await(() -> !pin.pinDot4.isChecked());
        assertFalse(pin.pinDot1.isChecked());
        // A wrong PIN vibrates for 500 ms and starts an animation on the dots.
        assertEquals(500, shadowOf(pin.vibrator).getMilliseconds());
        assertFalse(shadowOf(pin.pinDotsLayout).getAnimations().isEmpty());
        assertNull(shadowOf(pin).getNextStartedActivity());
        type(pin, "1234");
        started(pin, DashboardActivity.class);
    }

    @Test
    public void pinWithAnUnknownTokenClearsTheSessionAndSignsIn() {
        PrefsHelper.saveToken(context(), "stale");
        PrefsHelper.setLoggedIn(context(), true);
        SPinActivity pin = pinScreen(null);
        type(pin, "1234");
        awaitToast("Session expired, please sign in again");
        started(pin, SignInActivity.class);
        assertTrue(pin.isFinishing());
        // Expiry removes both keys rather than setting them to false.
        assertFalse(prefs().contains("token"));
        assertFalse(prefs().contains("loggedIn"));
    }

    @Test
    public void aServerErrorOnThePinHidesTheProgressBar() {
        // Points requests at a path under down/, which the server answers with an error.
        System.setProperty("app.baseUrl", server.baseUrl() + "down/");
        SPinActivity pin = pinScreen(null);
        type(pin, "1234");
        // 0 is View.VISIBLE: the bar shows as soon as the fourth digit is entered and hides once
        // the error reply arrives.
        assertEquals(0, pin.progressBar.getVisibility());
        await(() -> pin.progressBar.getVisibility() == 8);
        assertEquals("Server error, please try again", ShadowToast.getTextOfLatestToast());
    }
}
