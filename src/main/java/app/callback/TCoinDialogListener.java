/*
 * Binds a TCoinActivity to the CustomDialog.Listener interface; it declares no methods.
 */
package app.callback;

import com.matkakalyansatta.app.activityclass.TCoinActivity;

import utils.CustomDialog;

public final class TCoinDialogListener implements CustomDialog.Listener {

    public final TCoinActivity activity;

    public TCoinDialogListener(TCoinActivity coinActivity) {
        this.activity = coinActivity;
    }
}
