package app.callback;

import com.matkakalyansatta.app.activityclass.SLBPActivity;

import app.adapter.SLBPAdapter;

/**
 * Holds SLBPActivity for adapter events. It adds no behaviour of its own.
 */
public final class SLBPListener implements SLBPAdapter.Listener {
    public final SLBPActivity activity;

    public SLBPListener(SLBPActivity activity) {
        this.activity = activity;
    }
}
