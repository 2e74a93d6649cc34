package ranges;

/** An inclusive range with step 1; empty when first is greater than last. */
public class Range extends Progression {
    /**
     * A first of 1 above a last of 0 makes it hold no values.
     */
    public static final Range EMPTY = new Range(1, 0);

    public Range(int first, int last) {
        super(first, last, 1);
    }
}
