/*
 * Handles two navigation buttons from DisawarActivity, chosen by kind: 0 opens WonHistoryActivity
 * with history value 500, and any other value opens TableActivity with DisawarActivity.chartUrl
 * under the R.string.chart key.
 */
package app.callback;

import android.content.Intent;
import android.view.View;


import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.DisawarActivity;
import com.matkakalyansatta.app.activityclass.TableActivity;
import com.matkakalyansatta.app.activityclass.WonHistoryActivity;

public final class DisawarNavClickListener implements View.OnClickListener {

    public final int kind;
    public final DisawarActivity activity;
    public final DisawarActivity contextActivity;

    public DisawarNavClickListener(DisawarActivity disawarActivity, DisawarActivity contextActivity, int kind) {
        this.kind = kind;
        this.activity = disawarActivity;
        this.contextActivity = contextActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(this.contextActivity, WonHistoryActivity.class);
                intent.putExtra(this.contextActivity.getString(R.string.history), 500);
                // contextActivity builds the Intent and the extra key, while activity starts it.
                this.activity.startActivity(intent);
                return;
            default:
                Intent chartIntent = new Intent(this.contextActivity, TableActivity.class);
                // The static chartUrl is read at click time, so it carries whatever value
                // DisawarActivity holds at that moment.
                chartIntent.putExtra(this.contextActivity.getString(R.string.chart), DisawarActivity.chartUrl);
                this.activity.startActivity(chartIntent);
                return;
        }
    }
}
