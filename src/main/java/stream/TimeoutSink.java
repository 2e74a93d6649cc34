package stream;

import java.io.IOException;

/** A sink whose every operation is limited by a socket timeout. */
public final class TimeoutSink {
    private final SocketTimeout timeout;
    private final OutputStreamSink sink;

    public TimeoutSink(SocketTimeout timeout, OutputStreamSink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    /** The timeout to configure; none by default. */
    public SocketTimeout timeout() {
        return timeout;
    }

    public void write(DataBuffer source, long byteCount) throws IOException {
        // Each operation gets its own watchdog task for the configured limit.
        timeout.run(() -> {
            sink.write(source, byteCount);
            return null;
        });
    }

    public void flush() throws IOException {
        timeout.run(() -> {
            sink.flush();
            return null;
        });
    }

    public void close() throws IOException {
        timeout.run(() -> {
            sink.close();
            return null;
        });
    }
}
