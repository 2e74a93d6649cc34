package stream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A growable FIFO byte buffer: bytes are appended at the end and read from the front. */
public final class DataBuffer {
    private static final int REPLACEMENT = 0xfffd;

    /**
     * Bytes from head to head + size are unread; bytes before head are already consumed.
     */
    private byte[] data = new byte[64];
    private int head;
    /** Number of unread bytes. */
    public long size;

    /** Appends all of source. */
    public DataBuffer write(byte[] source) {
        write(source, 0, source.length);
        return this;
    }

    private void write(byte[] source, int offset, int count) {
        ensureCapacity(count);
        // This is always in range, because ensureCapacity has made room after the unread bytes.
        System.arraycopy(source, offset, data, head + (int) size, count);
        size += count;
    }

    /** Makes room for count more bytes after the unread ones, compacting or growing the array. */
    private void ensureCapacity(int count) {
        long needed = size + count;
        // For example, with a length of 64, head 40, size 20 and count 10, needed is 30 and 40 +
        // 30 > 64, so the buffer compacts.
        if (head + needed <= data.length) {
            return;
        }
        // In that example the array is reused and 20 bytes move to the front. If needed were 100,
        // a new array of max(100, 128) = 128 bytes would be made.
        byte[] target = needed <= data.length ? data : new byte[(int) Math.max(needed, data.length * 2L)];
        // System.arraycopy copies correctly even when source and target overlap in the same array.
        System.arraycopy(data, head, target, 0, (int) size);
        data = target;
        head = 0;
    }

    private void skip(int count) {
        head += count;
        size -= count;
        if (size == 0) {
            // Restarting at 0 lets later writes use the whole array without copying.
            head = 0;
        }
    }

    /** Appends byteCount bytes starting offset bytes into this buffer to out; this buffer is unchanged. */
    public void copyTo(DataBuffer out, long offset, long byteCount) {
        // An OR of the two values is negative if either one is, so one test rejects both.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
        out.write(data, head + (int) offset, (int) byteCount);
    }

    public boolean exhausted() {
        return size == 0;
    }

    /**
     * Removes and decodes one UTF-8 code point. A malformed, overlong, surrogate or truncated
     * sequence yields U+FFFD and consumes only the bytes that belong to it.
     */
    public int readCodePoint() throws EOFException {
        if (size == 0) {
            throw new EOFException("buffer is empty");
        }
        // The mask turns a signed byte such as 0xE2 into 226 rather than a negative number.
        int b0 = data[head] & 0xff;
        int length;
        int codePoint;
        int min;
        if (b0 < 0x80) {
            length = 1;
            codePoint = b0;
            min = 0;
        } else if ((b0 & 0xe0) == 0xc0) {
            length = 2;
            codePoint = b0 & 0x1f;
            min = 0x80;
        } else if ((b0 & 0xf0) == 0xe0) {
            length = 3;
            codePoint = b0 & 0x0f;
            min = 0x800;
        } else if ((b0 & 0xf8) == 0xf0) {
            length = 4;
            codePoint = b0 & 0x07;
            min = 0x10000;
        } else {
            // A continuation byte or an invalid lead byte.
            skip(1);
            return REPLACEMENT;
        }
        int read = 1;
        // Stops at the end of the unread bytes or at the first non-continuation byte, and that
        // byte is left unread.
        for (; read < length && read < size; read++) {
            int b = data[head + read] & 0xff;
            if ((b & 0xc0) != 0x80) {
                break;
            }
            // For example, E2 82 AC goes 0x02, then 0x82, then 0x20AC.
            codePoint = codePoint << 6 | b & 0x3f;
        }
        skip(read);
        // min rejects overlong forms, so C0 80 decodes to 0, which is below 0x80. Lead bytes F5 to
        // F7 pass the 4-byte test but exceed 0x10FFFF.
        if (read < length || codePoint < min || codePoint > 0x10ffff || (codePoint >= 0xd800 && codePoint <= 0xdfff)) {
            return REPLACEMENT;
        }
        return codePoint;
    }

    /** Removes count bytes from the front and writes them to out. */
    void readTo(OutputStream out, int count) throws IOException {
        out.write(data, head, count);
        skip(count);
    }

    /** Appends at most max bytes read once from in; returns the number read, or -1 at its end. */
    int readFrom(InputStream in, int max) throws IOException {
        ensureCapacity(max);
        // May return 0 or fewer bytes than max; only a positive count grows size.
        int read = in.read(data, head + (int) size, max);
        if (read > 0) {
            size += read;
        }
        return read;
    }
}
