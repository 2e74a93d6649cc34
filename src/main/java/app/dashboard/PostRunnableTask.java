/*
 * A TimerTask that, on every tick, posts the stored runnable to the Handler. This moves the work
 * off the Timer thread onto the handler's thread.
 */
package app.dashboard;

import android.os.Handler;

import java.util.TimerTask;

public final class PostRunnableTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public PostRunnableTask(Handler handler, PosterPageRunnable task) {
        this.handler = handler;
        this.runnable = task;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.handler.post(this.runnable);
    }
}
