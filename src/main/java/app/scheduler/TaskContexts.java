package app.scheduler;

import com.google.android.gms.internal.ads.qk;

/**
 * Task modes: DEFAULT (0) for non-blocking work, IO (1) for blocking work.
 */
public abstract class TaskContexts {
    public static final qk DEFAULT = new qk(0);
    public static final qk IO = new qk(1);
}
