package stream;

import java.io.IOException;
import java.io.InputStream;

/** Reads bytes from an InputStream into a buffer. */
public final class InputStreamSource {
    private final InputStream in;
    private final SocketTimeout timeout;

    public InputStreamSource(InputStream in, SocketTimeout timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    /** Appends at most byteCount bytes to sink; returns the number read, or -1 at the end. */
    public long read(DataBuffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // A zero request returns without checking for interruption and without touching the
        // stream.
        if (byteCount == 0) {
            return 0;
        }
        timeout.throwIfReached();
        // Never asks for more than 8192 bytes at once, which also keeps the int cast exact.
        return sink.readFrom(in, (int) Math.min(byteCount, 8192));
    }

    public void close() throws IOException {
        in.close();
    }
}
