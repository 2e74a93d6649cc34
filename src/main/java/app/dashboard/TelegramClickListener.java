/*
 * Opens the value stored under setting phoneNumber2 as a VIEW intent, so that setting must hold a
 * complete URI that some installed app can handle, not a bare number. The value is also written to
 * the error log before launch. The fragment supplies startActivity, and the context is used only
 * for the preference reads.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.prefs.PrefsHelper;

public final class TelegramClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final Context hostContext;

    public TelegramClickListener(DashboardFragment dashboardFragment, Context context) {
        this.fragment = dashboardFragment;
        this.hostContext = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        Context context = this.hostContext;
        Log.e("TELGRAM", PrefsHelper.getSetting(context, "phoneNumber2"));
        PrefsHelper.getString(context, "userName");
        PrefsHelper.getString(context, "phoneNumber");
        Intent intent = new Intent("android.intent.action.VIEW");
        // If no installed app resolves this URI, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(PrefsHelper.getSetting(context, "phoneNumber2")));
        dashboardFragment.startActivity(intent);
    }
}
