package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.PrefsHelper;

/**
 * Index 0 opens a WhatsApp chat prefilled with the user's name and number; any other index places
 * a phone call.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int index;
    public final Context hostContext;

    public ContactClickListener(DashboardFragment dashboardFragment, Context context, int index) {
        this.index = index;
        this.fragment = dashboardFragment;
        this.hostContext = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MaterialTextView materialTextView = DashboardFragment.marqueeText;
                DashboardFragment dashboardFragment = this.fragment;
                Context context = this.hostContext;
                dashboardFragment.getClass();
                // The message text goes into the URL encoded, so a name with '&' or '#' stays whole.
                String message = "Hello Sir\nMy Name : " + PrefsHelper.getString(context, "userName") + "\nMy Number : " + PrefsHelper.getString(context, "phoneNumber");
                String url = "https://api.whatsapp.com/send?phone=" + PrefsHelper.getSetting(context, "whtappNumber") + "&text=" + Uri.encode(message);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                dashboardFragment.startActivity(intent);
                return;
            default:
                MaterialTextView materialTextView2 = DashboardFragment.marqueeText;
                DashboardFragment dashboardFragment2 = this.fragment;
                Context context2 = this.hostContext;
                dashboardFragment2.getClass();
                // Without CALL_PHONE the click only requests it with code 100; the user must tap
                // again after granting.
                if (ContextCompat.checkSelfPermission(context2, "android.permission.CALL_PHONE") != 0) {
                    ActivityCompat.requestPermissions(dashboardFragment2.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 100);
                    return;
                }
                Intent intent2 = new Intent("android.intent.action.CALL");
                intent2.setData(Uri.parse("tel:" + PrefsHelper.getSetting(context2, "phoneNumber1")));
                dashboardFragment2.startActivity(intent2);
                return;
        }
    }
}
