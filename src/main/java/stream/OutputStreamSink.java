package stream;

import java.io.IOException;
import java.io.OutputStream;

/** Writes buffered bytes to an OutputStream. */
public final class OutputStreamSink {
    private final OutputStream out;
    private final SocketTimeout timeout;

    public OutputStreamSink(OutputStream out, SocketTimeout timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    /** Removes byteCount bytes from the front of source and writes them. */
    public void write(DataBuffer source, long byteCount) throws IOException {
        // The check comes before writing, so a bad count leaves source untouched.
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("size=" + source.size + " byteCount=" + byteCount);
        }
        timeout.throwIfReached();
        // The int cast is exact because byteCount is at most source.size, which fits an array.
        source.readTo(out, (int) byteCount);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
