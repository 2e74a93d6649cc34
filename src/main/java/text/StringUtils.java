package text;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Case-sensitive substring test. */
    public static boolean contains(String text, String part) {
        // An empty part is always found, at index 0.
        return text.indexOf(part) >= 0;
    }
}
