package checks;

/** Null and equality checks for parameters and values returned by platform calls. */
public final class Checks {
    /**
     * Static helpers only; never instantiated.
     */
    private Checks() {
    }

    /** Throws a NullPointerException naming the parameter when the value is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // Unlike checkParameter, the exception carries no message.
            throw new NullPointerException();
        }
    }

    /** Throws when a call declared non-null returned null; the message names the expression. */
    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        // a's equals decides when both are non-null.
        return a == null ? b == null : a.equals(b);
    }
}
