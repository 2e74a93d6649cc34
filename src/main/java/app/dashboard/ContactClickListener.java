/*
 * Handles the dashboard's contact taps. Index 0 opens a WhatsApp send link to the configured
 * number, with the message prefilled from the stored user name and phone number. Any other index
 * places a direct phone call to a second configured number, but only once CALL_PHONE has been
 * granted. If it has not, the tap only requests the permission.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.PrefsHelper;

public final class ContactClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    /**
     * 0 selects the message link; every other value, 1 as the dashboard passes it, selects the
     * call path.
     */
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
                // The message text goes into the URL encoded, so a name with '&' or '#' stays whole.
                String message = "Hello Sir\nMy Name : " + PrefsHelper.getString(this.hostContext, "userName") + "\nMy Number : " + PrefsHelper.getString(this.hostContext, "phoneNumber");
                // The target number comes from the settings store (getSetting), while the sender's
                // name and number come from the user store (getString).
                String url = "https://api.whatsapp.com/send?phone=" + PrefsHelper.getSetting(this.hostContext, "whtappNumber") + "&text=" + Uri.encode(message);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.fragment.startActivity(intent);
                return;
            default:
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without the
                // grant, the request goes out with code 100 and this tap returns without placing
                // the call.
                if (ContextCompat.checkSelfPermission(this.hostContext, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this.fragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 100);
                    return;
                }
                Intent callIntent = new Intent("android.intent.action.CALL");
                // A tel: URI built from setting phoneNumber1 tells the dialer which number to
                // call.
                callIntent.setData(Uri.parse("tel:" + PrefsHelper.getSetting(this.hostContext, "phoneNumber1")));
                this.fragment.startActivity(callIntent);
                return;
        }
    }
}
