package frames;

import continuation.CoroutineContext;
import continuation.Resumable;

/** A frame that caches its intercepted form after the first lookup. */
public class InterceptableFrame implements Resumable {
    public final CoroutineContext context;
    /**
     * Null until the first lookup stores the intercepted form.
     */
    public Resumable intercepted;

    public InterceptableFrame(CoroutineContext context) {
        this.context = context;
    }
}
