package cancel;

/**
 * Something that can be cancelled.
 */
public interface Canceller {
    void cancel();
}
