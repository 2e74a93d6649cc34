package errors;

/** Throwable helpers. */
public final class Errors {
    private Errors() {
    }

    /** Attaches exception to cause as suppressed; a throwable cannot suppress itself. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so
        // identity is checked first.
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
