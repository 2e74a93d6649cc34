/*
 * Handles the reply after bids are placed from the playing screen. A "505" code clears the
 * session, opens sign-in and returns early. A status of exactly "success" saves the toolbar title
 * as the wallet balance, empties the pending bid list, hides the bid panel and shows a
 * confirmation dialog. Every other successful HTTP reply toasts the server message. The progress
 * bar is hidden on every path, including failure.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.PlayingActivity;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlaceBidCallback implements Callback<DataMain> {

    public final PlayingActivity activity;

    /**
     * PlayingActivity passes itself for both fields. contextActivity is used for clearing the
     * session and building the sign-in intent.
     */
    public final PlayingActivity contextActivity;

    public PlaceBidCallback(PlayingActivity activity, PlayingActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code "505" ends the session: stored session data is cleared and sign-in opens.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(this.contextActivity);
                Toast.makeText(this.contextActivity, dataMain.getMessage(), 0).show();
                PlayingActivity playingActivity = this.activity;
                playingActivity.startActivity(new Intent(this.contextActivity, SignInActivity.class));
                playingActivity.finish();
                // finish only schedules teardown, so hiding the bar after it still runs.
                playingActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // This check matches case and uses a literal string. The other callbacks compare with
            // R.string.success and ignore case.
            if (dataMain.getStatus().equals("success")) {
                PlayingActivity hostActivity = this.activity;
                // The toolbar title text at this moment is saved as-is as the wallet balance; for
                // example, a title of "500" is stored as "500".
                PrefsHelper.saveWalletBalance(hostActivity, hostActivity.toolbar.getTitle().toString());
                // notifyDataSetChanged after clear makes the adapter redraw from the now-empty
                // list. Without it the old bid rows would stay on screen.
                hostActivity.bidList.clear();
                hostActivity.bidAdapter.notifyDataSetChanged();
                // This hides the bid panel once its list is empty.
                hostActivity.bidLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setView(LayoutInflater.from(hostActivity).inflate(R.layout.d_b_layout, null));
                // The dialog is kept in the activity's successDialog field, where other code of
                // the activity can reach it.
                hostActivity.successDialog = builder.create();
                hostActivity.successDialog.show();
                // The window is styled after show(), when getWindow() returns the dialog's real
                // window. The width is fixed at 700 pixels and the height wraps the content.
                hostActivity.successDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
                hostActivity.successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // This also runs after a success, so the server message appears on top of the dialog.
            Toast.makeText(this.activity, dataMain.getMessage(), 0).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.response_error), 0).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable throwable) {
        PlayingActivity playingActivity = this.activity;
        // The application context is used here, and duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(playingActivity.getApplicationContext(), playingActivity.getString(R.string.on_api_failure), 1).show();
        System.out.println("Placed Bid OnFailure " + throwable);
        playingActivity.progressBar.setVisibility(View.GONE);
    }
}
