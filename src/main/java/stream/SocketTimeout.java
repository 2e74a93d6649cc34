package stream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

/**
 * Limits each socket operation by closing the socket when the operation outlasts the timeout,
 * which unblocks a stuck read or write.
 */
public final class SocketTimeout {
    /**
     * A daemon thread, so pending watchdog tasks do not keep the JVM alive. All tasks share this
     * one thread.
     */
    private static final Timer WATCHDOG = new Timer("SocketTimeout", true);

    private final Socket socket;
    private long timeoutMillis;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /** Sets the limit for each operation in milliseconds; 0, the default, means none. */
    public SocketTimeout timeout(long millis) {
        timeoutMillis = millis;
        return this;
    }

    /** An operation run under the timeout. */
    interface Call<T> {
        T run() throws IOException;
    }

    /** Runs call; when the timeout fired meanwhile, throws SocketTimeoutException instead. */
    <T> T run(Call<T> call) throws IOException {
        TimerTask task = null;
        if (timeoutMillis > 0) {
            task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Closing from the timer thread makes the blocked read or write on the
                        // caller's thread fail.
                        socket.close();
                    } catch (IOException e) {
                        Streams.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
                    }
                }
            };
            // Each call schedules its own task, so every operation gets the full limit.
            WATCHDOG.schedule(task, timeoutMillis);
        }
        IOException failure = null;
        try {
            return call.run();
        } catch (IOException e) {
            failure = e;
            // Remembered so that a timeout raised in finally can keep this failure as its cause.
            throw e;
        } finally {
            // cancel() is false once the task has started, i.e. the socket is being closed.
            if (task != null && !task.cancel()) {
                SocketTimeoutException timedOut = new SocketTimeoutException("timeout");
                timedOut.initCause(failure);
                throw timedOut;
            }
        }
    }

    /** Throws when the calling thread was interrupted. */
    void throwIfReached() throws InterruptedIOException {
        // Only interruption is checked here; the time limit is enforced by run.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }
}
