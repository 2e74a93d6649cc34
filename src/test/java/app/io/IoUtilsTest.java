/*
 * Unit tests for the static helpers in IoUtils, run under Robolectric so that view and drawable
 * code has an Android environment. Each group pins one helper's results on normal, boundary and
 * failing input, including cases that must throw and cases where the returned object must be the
 * same instance. Private helpers at the end build a two-level view tree, elevated drawables with a
 * chosen overlay flag, and UTF-8 DataBuffers that can be filled and drained.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import continuation.CoroutineContext;
import continuation.Resumable;

import elevation.OverlayProvider;

import frames.InterceptableFrame;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ranges.Progression;
import ranges.Range;

import shape.CutCorner;
import shape.ElevatedDrawable;
import shape.RoundedCorner;

import stream.DataBuffer;
import stream.TimeoutSink;
import stream.TimeoutSource;

@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {

    // Factories and formats.

    @Test
    public void createStrategyCutsOnlyForStyleOne() {
        // Style 1 alone gives cut corners; 0 and an out-of-range 5 both give rounded ones.
        assertTrue(IoUtils.createStrategy(1) instanceof CutCorner);
        assertTrue(IoUtils.createStrategy(0) instanceof RoundedCorner);
        assertTrue(IoUtils.createStrategy(5) instanceof RoundedCorner);
    }

    @Test
    public void dateTimeFormatJoinsDateAndTimePatterns() {
        // Date style 2 and time style 3 are joined with one space, giving "MMM d, yyyy" followed
        // by "h:mm a".
        assertEquals("MMM d, yyyy h:mm a", IoUtils.dateTimeFormat(2, 3).toPattern());
    }

    @Test
    public void dateTimeFormatRejectsDateStyleBeforeTimeStyle() {
        // The date style is checked first: with (4, 9) the message names 4, and the bad time style
        // 9 is reported only when the date style 0 is valid.
        assertEquals("Unknown DateFormat style: 4", assertThrows(IllegalArgumentException.class, () -> IoUtils.dateTimeFormat(4, 9)).getMessage());
        assertEquals("Unknown DateFormat style: 9", assertThrows(IllegalArgumentException.class, () -> IoUtils.dateTimeFormat(0, 9)).getMessage());
    }

    // Interception.

    @Test
    public void interceptedAsksInterceptorOncePerFrame() {
        Resumable target = new Resumable() { };
        int[] calls = {0};
        // The interceptor counts its calls; two intercepted() calls returning the same target with
        // a single call show the result is cached on the frame.
        InterceptableFrame frame = new InterceptableFrame(new CoroutineContext(() -> {
            calls[0]++;
            return target;
        }));
        assertSame(target, IoUtils.intercepted(frame));
        assertSame(target, IoUtils.intercepted(frame));
        assertEquals(1, calls[0]);
    }

    @Test
    public void interceptedFrameWithoutInterceptorCachesItself() {
        // With no interceptor, the frame itself is returned and also stored in its intercepted
        // field.
        InterceptableFrame frame = new InterceptableFrame(new CoroutineContext(null));
        assertSame(frame, IoUtils.intercepted(frame));
        assertSame(frame, frame.intercepted);
    }

    @Test
    public void interceptedReturnsOtherContinuationsUnchanged() {
        Resumable plain = new Resumable() { };
        assertSame(plain, IoUtils.intercepted(plain));
    }

    // Error and text classification.

    @Test
    public void getsocknameErrorNeedsCauseAndMessage() {
        // Only a message about getsockname failing together with a cause counts; a missing cause,
        // another message or a null message all give false.
        assertTrue(IoUtils.isGetsocknameError(new AssertionError("libcore: getsockname failed", new IOException())));
        assertFalse(IoUtils.isGetsocknameError(new AssertionError("getsockname failed")));
        assertFalse(IoUtils.isGetsocknameError(new AssertionError("other", new IOException())));
        assertFalse(IoUtils.isGetsocknameError(new AssertionError(null, new IOException())));
    }

    @Test
    public void isProbablyUtf8AcceptsWhitespaceAndMultibyteWithoutConsuming() throws EOFException {
        // U+2713 is E2 9C 93; a lone 0x93 would be a control character.
        DataBuffer buffer = buffer("a\tb\n\u2713");
        // The check only peeks: the drain afterwards still reads back the whole text.
        assertTrue(IoUtils.isProbablyUtf8(buffer));
        assertEquals("a\tb\n\u2713", drain(buffer));
    }

    @Test
    public void isProbablyUtf8RejectsControlByte() {
        // 0x01 is a control byte that is not whitespace, so the buffer is rejected.
        assertFalse(IoUtils.isProbablyUtf8(new DataBuffer().write(new byte[] {'a', 0x01})));
    }

    // Background elevation over a view tree.

    @Test
    public void parentOffsetSumsAncestorZOnlyWithOverlay() {
        View child = elevatedTree();
        ElevatedDrawable enabled = elevated(true);
        ElevatedDrawable disabled = elevated(false);
        child.setBackground(enabled);
        IoUtils.refreshBackgroundOffset(child);
        IoUtils.updateParentOffset(child, disabled);
        // The ancestors' Z values of 2 and 3 add up to 5 for the drawable with the overlay
        // enabled; the disabled one stays at 0.
        assertEquals(5f, enabled.state.parentElevation, 0f);
        assertEquals(0f, disabled.state.parentElevation, 0f);
    }

    @Test
    public void backgroundOffsetsLeaveOtherDrawablesAlone() {
        View child = elevatedTree();
        ColorDrawable background = new ColorDrawable(0xff00ff00);
        child.setBackground(background);
        IoUtils.refreshBackgroundOffset(child);
        IoUtils.setBackgroundOffset(child, 4f);
        // Both calls must leave a ColorDrawable background as the same instance.
        assertSame(background, child.getBackground());
    }

    @Test
    public void setBackgroundOffsetElevatesDrawable() {
        View child = elevatedTree();
        ElevatedDrawable drawable = elevated(true);
        child.setBackground(drawable);
        IoUtils.setBackgroundOffset(child, 4f);
        // The offset is written to the drawable's elevation.
        assertEquals(4f, drawable.state.elevation, 0f);
    }

    // Socket streams.

    @Test
    public void socketSinkBytesArriveThroughPeerSource() throws IOException {
        // Port 0 takes any free port; the backlog of 1 and the loopback address are enough for one
        // local client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
                Socket peer = server.accept()) {
            TimeoutSink sink = IoUtils.sink(client);
            // "héllo" is 6 bytes in UTF-8 because é takes two, so the count covers the whole
            // string.
            sink.write(buffer("h\u00e9llo"), 6);
            // Closing the sink ends the stream, so the peer's reads finish with -1.
            sink.close();
            TimeoutSource source = IoUtils.source(peer);
            DataBuffer received = new DataBuffer();
            while (source.read(received, 100) != -1) {
                // Reads ask for up to 100 bytes at a time, yet the buffer never holds more than
                // the 6 bytes sent.
                assertTrue(received.size <= 6);
            }
            assertEquals("h\u00e9llo", drain(received));
        }
    }

    // Ranges and byte bounds.

    @Test
    public void steppedKeepsDescendingDirection() {
        // A step of 3 on a descending progression keeps its sign and becomes -3, with first 10 and
        // last 1 unchanged.
        Progression stepped = IoUtils.stepped(new Progression(10, 1, -1), 3);
        assertEquals(10, stepped.first);
        assertEquals(1, stepped.last);
        assertEquals(-3, stepped.step);
    }

    @Test
    public void steppedRejectsZeroStep() {
        assertThrows(IllegalArgumentException.class, () -> IoUtils.stepped(new Progression(1, 10, 1), 0));
    }

    @Test
    public void downToRangeAtMinValueIsEmpty() {
        // The shared EMPTY instance must be returned, not merely some empty range.
        assertSame(Range.EMPTY, IoUtils.downToRange(0, Integer.MIN_VALUE));
    }

    @Test
    public void rangeEqualsComparesAtOffsets() {
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 3, 4};
        // From offset 2 of a and offset 1 of b, both give {3, 4} and match; from offset 1, a gives
        // {2, 3} and does not.
        assertTrue(IoUtils.rangeEquals(2, 1, 2, a, b));
        assertFalse(IoUtils.rangeEquals(1, 1, 2, a, b));
    }

    @Test
    public void checkOffsetAndCountRejectsOverflowAndNegatives() {
        // 4 + 6 reaches exactly 10 and passes; 4 + Long.MAX_VALUE overflows and must still throw,
        // as must a negative offset.
        IoUtils.checkOffsetAndCount(10, 4, 6);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> IoUtils.checkOffsetAndCount(10, 4, Long.MAX_VALUE));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> IoUtils.checkOffsetAndCount(10, -1, 1));
    }

    // Closing and results.

    @Test
    public void closeFinallyAddsCloseErrorToPrimary() {
        IOException closeError = new IOException("close");
        RuntimeException primary = new RuntimeException("primary");
        // With a primary error, the close error is added to it as suppressed instead of being
        // thrown.
        IoUtils.closeFinally(() -> {
            throw closeError;
        }, primary);
        assertArrayEquals(new Throwable[] {closeError}, primary.getSuppressed());
    }

    @Test
    public void closeFinallyRethrowsCheckedCloseErrorUnchanged() {
        IOException closeError = new IOException("close");
        // With no primary, the checked close error is thrown as the same instance, not wrapped.
        assertSame(closeError, assertThrows(IOException.class, () -> IoUtils.closeFinally(() -> {
            throw closeError;
        }, null)));
    }

    @Test
    public void throwOnFailureRethrowsOnlyFailures() {
        Exception cause = new Exception("checked");
        // failure() wraps a checked exception that throwOnFailure throws again unchanged; a plain
        // value passes without effect.
        assertSame(cause, assertThrows(Exception.class, () -> IoUtils.throwOnFailure(IoUtils.failure(cause))));
        IoUtils.throwOnFailure("value");
    }

    @Test
    public void requiresRequestBodyExceptExactGetAndHead() {
        // The match is case-sensitive: only an exact uppercase GET or HEAD goes without a body, so
        // "get" needs one.
        assertFalse(IoUtils.requiresRequestBody("GET"));
        assertFalse(IoUtils.requiresRequestBody("HEAD"));
        assertTrue(IoUtils.requiresRequestBody("get"));
        assertTrue(IoUtils.requiresRequestBody("POST"));
    }

    /** A child under two ancestors whose Z values are 2 and 3. */
    private static View elevatedTree() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        FrameLayout middle = new FrameLayout(context);
        View child = new View(context);
        root.addView(middle);
        middle.addView(child);
        root.setElevation(2f);
        middle.setTranslationZ(3f);
        return child;
    }

    private static ElevatedDrawable elevated(boolean overlayEnabled) {
        ElevatedDrawable drawable = new ElevatedDrawable(0xffffffff);
        drawable.state.overlay = new OverlayProvider();
        // The overlay flag decides whether the ancestors' elevation reaches parentElevation.
        drawable.state.overlay.enabled = overlayEnabled;
        return drawable;
    }

    private static DataBuffer buffer(String text) {
        return new DataBuffer().write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String drain(DataBuffer buffer) throws EOFException {
        StringBuilder text = new StringBuilder();
        while (!buffer.exhausted()) {
            // Reads whole code points until the buffer is exhausted, so multibyte characters come
            // back intact.
            text.appendCodePoint(buffer.readCodePoint());
        }
        return text.toString();
    }
}
