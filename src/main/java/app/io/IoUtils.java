/*
 * Static helpers used across the program: styleable attribute id tables, corner-style choice,
 * fixed US-locale date patterns, continuation interception with caching, a text probe over a
 * buffer, and elevation-overlay offsets for views. Socket source and sink wrappers share one
 * timeout object per call. Further helpers build and check integer ranges and byte spans, close a
 * resource without losing a primary error, and rethrow a stored failure. Helpers that must throw
 * checked exceptions route them through rethrowUnchecked, so no throws clause is needed.
 */
package app.io;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import checks.Checks;

import com.razorpay.R;

import continuation.CoroutineContext;
import continuation.Interceptor;
import continuation.Resumable;

import contract.Component;

import corner.CornerStyle;

import elevation.OverlayProvider;

import errors.Errors;

import frames.InterceptableFrame;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ranges.Progression;
import ranges.Range;

import result.Failure;

import shape.CutCorner;
import shape.ElevatedDrawable;
import shape.RoundedCorner;

import shared.SharedValue;

import stream.DataBuffer;
import stream.InputStreamSource;
import stream.OutputStreamSink;
import stream.SocketTimeout;
import stream.TimeoutSink;
import stream.TimeoutSource;

import text.StringUtils;

public class IoUtils implements Component {
    public static SharedValue sharedSink;

    /**
     * Order matters in each of these arrays: a TypedArray obtained with one is indexed by position
     * in the array, not by attribute id.
     */
    public static final int[] coordinatorAttrs = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] layoutParamsAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final int[] colorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, com.matkakalyansatta.app.R.attr.lStar};
    public static final int[] fontProviderAttrs = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, com.matkakalyansatta.app.R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] colorOffsetAttrs = {android.R.attr.color, android.R.attr.offset};

    public static final int[] reflectionAttrs = {com.matkakalyansatta.app.R.attr.reflectionColor};
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, com.matkakalyansatta.app.R.attr.fastScrollEnabled, com.matkakalyansatta.app.R.attr.fastScrollHorizontalThumbDrawable, com.matkakalyansatta.app.R.attr.fastScrollHorizontalTrackDrawable, com.matkakalyansatta.app.R.attr.fastScrollVerticalThumbDrawable, com.matkakalyansatta.app.R.attr.fastScrollVerticalTrackDrawable, com.matkakalyansatta.app.R.attr.layoutManager, com.matkakalyansatta.app.R.attr.reverseLayout, com.matkakalyansatta.app.R.attr.spanCount, com.matkakalyansatta.app.R.attr.stackFromEnd};

    /**
     * 0 gives RoundedCorner and 1 gives CutCorner; any other value, e.g. 7, falls back to
     * RoundedCorner rather than failing.
     */
    public static CornerStyle createStrategy(int style) {
        if (style == 0) {
            return new RoundedCorner();
        }
        return style != 1 ? new RoundedCorner() : new CutCorner();
    }

    /**
     * Joins a date pattern and a time pattern with one space. For example, (2, 3) yields "MMM d,
     * yyyy h:mm a". Styles outside 0–3 throw IllegalArgumentException. Time styles 0 and 1 give
     * the same pattern, with a zone.
     */
    public static SimpleDateFormat dateTimeFormat(int dateStyle, int timeStyle) {
        String datePattern;
        String timePattern;
        StringBuilder sb = new StringBuilder();
        if (dateStyle == 0) {
            datePattern = "EEEE, MMMM d, yyyy";
        } else if (dateStyle == 1) {
            datePattern = "MMMM d, yyyy";
        } else if (dateStyle == 2) {
            datePattern = "MMM d, yyyy";
        } else if (dateStyle != 3) {
            throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        } else {
            datePattern = "M/d/yy";
        }
        sb.append(datePattern);
        sb.append(" ");
        if (timeStyle == 0 || timeStyle == 1) {
            timePattern = "h:mm:ss a z";
        } else if (timeStyle == 2) {
            timePattern = "h:mm:ss a";
        } else if (timeStyle != 3) {
            throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        } else {
            timePattern = "h:mm a";
        }
        sb.append(timePattern);
        // Locale.US fixes month and day names and the AM/PM marker regardless of the device
        // language.
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    /**
     * For an InterceptableFrame, the first call asks the context's interceptor for a wrapped
     * continuation and stores the answer in frame.intercepted. When there is no interceptor, the
     * frame itself is stored. Later calls reuse the stored value without another lookup. Any other
     * continuation is returned unchanged.
     */
    public static final Resumable intercepted(Resumable continuation) {
        Checks.checkParameter(continuation, "$this$intercepted");
        InterceptableFrame frame = continuation instanceof InterceptableFrame ? (InterceptableFrame) continuation : null;
        if (frame != null) {
            if (frame.intercepted == null) {
                CoroutineContext context = frame.context;
                Checks.checkNotNull(context);
                Interceptor interceptor = (Interceptor) context.get();
                Resumable interceptedFrame = interceptor != null ? interceptor.intercept() : null;
                // Storing the frame itself when nothing intercepts keeps the field non-null, so
                // the lookup above runs only once per frame.
                frame.intercepted = interceptedFrame != null ? interceptedFrame : frame;
            }
            Resumable result = frame.intercepted;
            return result != null ? result : frame;
        }
        return continuation;
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed". A
     * message-only error, or one with a null message, gives false.
     */
    public static final boolean isGetsocknameError(AssertionError assertionError) {
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null ? StringUtils.contains(message, "getsockname failed") : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inspects at most the first 64 bytes and at most 16 code points of them. The answer is false
     * as soon as a code point is an ISO control character other than whitespace, so "\t\n" passes
     * but a NUL byte fails. An empty buffer is reported as text.
     */
    public static final boolean isProbablyUtf8(DataBuffer buffer) {
        Checks.checkParameter(buffer, "$this$isProbablyUtf8");
        try {
            DataBuffer prefix = new DataBuffer();
            long size = buffer.size;
            // Only a prefix of at most 64 bytes goes into the scratch buffer, and the code points
            // are read from that buffer.
            buffer.copyTo(prefix, 0L, size > 64 ? 64 : size);
            int i = 0;
            while (true) {
                if (i >= 16) {
                    break;
                } else if (prefix.exhausted()) {
                    break;
                } else {
                    int codePoint = prefix.readCodePoint();
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                    i++;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Recomputes the parent offset only when the view's background is an ElevatedDrawable; other
     * backgrounds are left alone.
     */
    public static void refreshBackgroundOffset(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ElevatedDrawable) {
            updateParentOffset(view, (ElevatedDrawable) background);
        }
    }

    /**
     * Sets the drawable's own elevation; backgrounds of any other type are ignored.
     */
    public static void setBackgroundOffset(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ElevatedDrawable) {
            ((ElevatedDrawable) background).setElevation(elevation);
        }
    }

    /**
     * Walks up the parent chain, summing ViewCompat.getZ of each ancestor until the first parent
     * that is not a View. The total is written to the drawable's state, and updateElevation runs
     * only when the total changed. Nothing happens unless the state has an enabled overlay
     * provider.
     */
    public static void updateParentOffset(View view, ElevatedDrawable drawable) {
        OverlayProvider overlay = drawable.state.overlay;
        if (overlay != null && overlay.enabled) {
            float parentElevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                parentElevation += ViewCompat.getZ(parentView);
            }
            ElevatedDrawable.State state = drawable.state;
            if (state.parentElevation != parentElevation) {
                state.parentElevation = parentElevation;
                drawable.updateElevation();
            }
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to the type variable is unchecked and erased, so the original throwable
        // propagates unchanged even when it is a checked exception. Callers write "throw
        // rethrowUnchecked(...)" to satisfy flow analysis.
        throw (T) throwable;
    }

    /**
     * Each call makes one SocketTimeout and passes it both to the OutputStreamSink and to the
     * wrapping TimeoutSink, so both use the same timeout object.
     */
    public static final TimeoutSink sink(Socket socket) throws IOException {
        SocketTimeout timeout = new SocketTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Checks.checkExpression(outputStream, "getOutputStream()");
        return new TimeoutSink(timeout, new OutputStreamSink(outputStream, timeout));
    }

    /**
     * Same pattern as sink: one SocketTimeout shared by the InputStreamSource and the
     * TimeoutSource around it.
     */
    public static final TimeoutSource source(Socket socket) throws IOException {
        SocketTimeout timeout = new SocketTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        Checks.checkExpression(inputStream, "getInputStream()");
        return new TimeoutSource(timeout, new InputStreamSource(inputStream, timeout));
    }

    /**
     * Keeps first and last, and takes the direction from the original step's sign. For example, a
     * step -1 progression stepped by 2 gets step -2. A step of 0 or less throws
     * IllegalArgumentException.
     */
    public static final Progression stepped(Progression progression, int step) {
        Checks.checkParameter(progression, "$this$step");
        if (step > 0) {
            return new Progression(progression.first, progression.last, progression.step > 0 ? step : -step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }

    /**
     * Returns start..endExclusive-1, so (0, 5) gives 0..4. When endExclusive is Integer.MIN_VALUE,
     * subtracting 1 would wrap to MAX_VALUE, so that case returns Range.EMPTY instead.
     */
    public static final Range downToRange(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return Range.EMPTY;
        }
        return new Range(start, endExclusive - 1);
    }

    /**
     * Compares byteCount bytes starting at the two offsets; byteCount 0 returns true. No bounds
     * check is made here, so offset plus count past either array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        Checks.checkParameter(a, "a");
        Checks.checkParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) >= 0 holds only when neither value has its sign bit set. Checking
        // size - offset instead of offset + byteCount avoids overflow. For example, with size 10
        // and offset 4, byteCount 6 passes and 7 throws.
        if (((offset | byteCount) >= 0 && offset <= size) && size - offset >= byteCount) {
            return;
        }
        throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }

    /**
     * When cause is non-null, a failure in close() is attached to cause as suppressed and not
     * thrown, leaving the caller to throw cause. When cause is null, a close() failure propagates,
     * checked exceptions included. A null resource does nothing.
     */
    public static final void closeFinally(Closeable resource, Throwable cause) {
        try {
            if (resource != null) {
                if (cause != null) {
                    try {
                        resource.close();
                        return;
                    } catch (Throwable closeError) {
                        Errors.addSuppressed(cause, closeError);
                        return;
                    }
                }
                resource.close();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Wraps the throwable so it can be passed around as a value and rethrown later by
     * throwOnFailure.
     */
    public static final Failure failure(Throwable throwable) {
        Checks.checkParameter(throwable, "exception");
        return new Failure(throwable);
    }

    /**
     * True for every method except GET and HEAD, so an empty string also counts as needing a body.
     */
    public static final boolean requiresRequestBody(String method) {
        Checks.checkParameter(method, "method");
        return !(Checks.areEqual(method, "GET") || Checks.areEqual(method, "HEAD"));
    }

    /**
     * Has no effect beyond the parameter check.
     */
    public static final void probeCoroutineCreated(Resumable frame) {
        Checks.checkParameter(frame, "frame");
    }

    /**
     * Returns normally for any value that is not a Failure. For a Failure, the stored exception is
     * thrown as is, checked ones included.
     */
    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof Failure) {
                throw ((Failure) value).exception;
            }
        } catch (Throwable thrown) {
            // The thrown failure is caught here only to leave through rethrowUnchecked, so it
            // reaches the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }
}
