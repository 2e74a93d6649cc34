package stream;

import java.util.logging.Logger;

/** Shared state for the stream classes. */
public final class Streams {
    /**
     * Used for failures that have no caller to report to, such as a close on the timer thread.
     */
    public static final Logger logger = Logger.getLogger("stream.Streams");

    private Streams() {
    }
}
