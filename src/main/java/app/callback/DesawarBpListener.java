/*
 * Ties a DesawarBPActivity to the BidAdapter.Listener interface; it declares no methods of its
 * own.
 */
package app.callback;

import com.matkakalyansatta.app.activityclass.DesawarBPActivity;

import adapters.BidAdapter;

public final class DesawarBpListener implements BidAdapter.Listener {

    public final DesawarBPActivity activity;

    public DesawarBpListener(DesawarBPActivity desawarBpActivity) {
        this.activity = desawarBpActivity;
    }
}
