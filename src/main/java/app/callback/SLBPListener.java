/*
 * Holds an SLBPActivity so it can serve as a BidAdapter.Listener. It defines no methods of its
 * own.
 */
package app.callback;

import com.matkakalyansatta.app.activityclass.SLBPActivity;

import adapters.BidAdapter;

public final class SLBPListener implements BidAdapter.Listener {
    public final SLBPActivity activity;

    public SLBPListener(SLBPActivity activity) {
        this.activity = activity;
    }
}
