package androidx.lifecycle;

/**
 * A value posted from any thread and taken over on the main thread by takePending.
 */
public class PendingValue {
    /** Marks "nothing pending". */
    public static final Object NOT_SET = new Object();
    /** Lock around the pending value. */
    public final Object lock = new Object();
    /** Pending value, NOT_SET when none. */
    public volatile Object pending = NOT_SET;
    /** Current value. */
    public volatile Object value;
    /** Takes the pending value over as the current one. */
    public final Runnable takePending = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                value = pending;
                pending = NOT_SET;
            }
        }
    };
}
