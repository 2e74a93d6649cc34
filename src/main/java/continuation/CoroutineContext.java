package continuation;

/** The context a frame runs in; it holds at most one interceptor. */
public class CoroutineContext {
    /**
     * May be null, and get() then returns null.
     */
    private final Interceptor interceptor;

    public CoroutineContext(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Returns the context's interceptor, or null when it has none. */
    public Interceptor get() {
        return interceptor;
    }
}
