/*
 * Stores a switch's checked state as the "firebaseAllow" boolean in the private "appName"
 * preferences each time the user toggles it.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.matkakalyansatta.app.activityclass.DashboardActivity;

public final class FirebaseToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DashboardActivity activity;

    public FirebaseToggleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit();
        editor.putBoolean("firebaseAllow", isChecked);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads made later in the same process see the new value immediately.
        editor.apply();
    }
}
