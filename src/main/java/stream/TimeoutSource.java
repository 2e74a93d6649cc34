package stream;

import java.io.IOException;

/** A source whose every operation is limited by a socket timeout. */
public final class TimeoutSource {
    private final SocketTimeout timeout;
    private final InputStreamSource source;

    public TimeoutSource(SocketTimeout timeout, InputStreamSource source) {
        this.timeout = timeout;
        this.source = source;
    }

    /** The timeout to configure; none by default. */
    public SocketTimeout timeout() {
        return timeout;
    }

    /** Appends at most byteCount bytes to sink; returns the number read, or -1 at the end. */
    public long read(DataBuffer sink, long byteCount) throws IOException {
        // The -1 returned at the end passes through unchanged.
        return timeout.run(() -> source.read(sink, byteCount));
    }

    public void close() throws IOException {
        timeout.run(() -> {
            source.close();
            return null;
        });
    }
}
