package androidx.lifecycle;

/**
 * A value posted from any thread and taken over on the main thread by j.
 */
public class z_2 {
    /** Marks "nothing pending". */
    public static final Object k = new Object();
    /** Lock around the pending value. */
    public final Object a = new Object();
    /** Pending value, k when none. */
    public volatile Object f = k;
    /** Current value. */
    public volatile Object value;
    /** Takes the pending value over as the current one. */
    public final Runnable j = new Runnable() {
        @Override
        public void run() {
            synchronized (a) {
                value = f;
                f = k;
            }
        }
    };
}
