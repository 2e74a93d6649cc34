/*
 * Three click actions chosen by kind: 0 calls onBackPressed on a DisawarActivity, 1 calls it on a
 * TurnamentActivity, and any other value dismisses a CustomDialog's dialog field. The target must
 * have the type its kind expects, or the cast throws.
 */
package app.callback;

import android.view.View;


import com.matkakalyansatta.app.activityclass.DisawarActivity;
import com.matkakalyansatta.app.activityclass.TurnamentActivity;

import utils.CustomDialog;

public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DisawarActivity) this.target).onBackPressed();
                return;
            case 1:
                ((TurnamentActivity) this.target).onBackPressed();
                return;
            default:
                ((CustomDialog) this.target).dialog.dismiss();
                return;
        }
    }
}
