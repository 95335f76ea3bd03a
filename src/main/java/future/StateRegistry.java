/*
 * One-shot result holder: whichever of set or setException runs first wins, and later calls return
 * false without changing anything.
 */
package future;

/**
 * A result set once: a value or an exception.
 */
public final class StateRegistry {
    public Object value;
    public Throwable exception;
    public boolean done;

    /**
     * synchronized makes the done check and the write one atomic step across threads.
     */
    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        done = true;
        return true;
    }
}
