package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every preference of the app lives in the "appName" file, which some screens also read directly.
 * The several save and get names store and read plain strings under their keys.
 */
public final class PrefsHelper {
    private static SharedPreferences prefs(Context context) {
        // DashboardActivity reads "firebaseAllow" from this same file, so the name must stay in
        // step.
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveText(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveContact(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveImage(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveUserDetail(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveBankDetail(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "".
        return prefs(context).getString(key, "");
    }

    public static String getSetting(Context context, String key) {
        return getString(context, key);
    }

    public static String getUserDetail(Context context, String key) {
        return getString(context, key);
    }

    public static void saveToken(Context context, String token) {
        put(context, "token", token);
    }

    /** The server knows a user by the session token, so the token is the user's id. */
    public static String getUserId(Context context) {
        // "" before any token has been saved.
        return getString(context, "token");
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    /** True for a logged-in user, who may see the betting items. */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setSigninSuccess(Context context, boolean success) {
        prefs(context).edit().putBoolean("signinSuccess", success).apply();
    }

    public static void saveWalletBalance(Context context, String balance) {
        put(context, "walletBalance", balance);
    }

    /** The saved balance as a number; 0 before any is saved. */
    public static int getWalletBalance(Context context) {
        String balance = getString(context, "walletBalance");
        // e.g. "250" gives 250; text that is not a whole int, such as "12.5", throws
        // NumberFormatException.
        return balance.isEmpty() ? 0 : Integer.parseInt(balance);
    }

    public static void clearSession(Context context) {
        // Only the token and loggedIn are removed; user, bank, balance and signinSuccess values
        // stay.
        prefs(context).edit().remove("token").remove("loggedIn").apply();
    }
}
