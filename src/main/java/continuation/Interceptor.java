package continuation;

/** Supplies the continuation that runs in place of an intercepted frame. */
public interface Interceptor {
    /**
     * InterceptableFrame has a field to hold the result once it has been obtained.
     */
    Resumable intercept();
}
