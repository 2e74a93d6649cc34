package result;

/** A failed result that carries its exception. */
public final class Failure {
    /**
     * Stored as given; nothing here checks it for null.
     */
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
