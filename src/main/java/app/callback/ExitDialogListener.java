/*
 * Handles a button in a dashboard dialog. When the "developerMode" flag in the "appName"
 * preferences is true, it closes this activity and every activity below it in the same task with
 * finishAffinity. Otherwise it opens sign-in, finishes the dashboard and stores the user as logged
 * out. The flag is read on each click, so the latest stored value always applies.
 */
package app.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.matkakalyansatta.app.activityclass.DashboardActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;

import app.prefs.PrefsHelper;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final DashboardActivity activity;

    public ExitDialogListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardActivity dashboardActivity = this.activity;
        // A flag that was never stored reads as false, so the sign-in path is taken by default.
        boolean developerMode = dashboardActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("developerMode", false);
        if (developerMode) {
            dashboardActivity.finishAffinity();
            return;
        }
        // Otherwise sign-in is opened, logged-in is cleared and this dashboard is finished.
        dashboardActivity.startActivity(new Intent(dashboardActivity, SignInActivity.class));
        dashboardActivity.finish();
        // finish only schedules the activity's teardown, so this write still runs after it.
        PrefsHelper.setLoggedIn(dashboardActivity, false);
    }
}
