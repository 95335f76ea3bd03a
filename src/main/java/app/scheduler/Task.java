/*
 * Base for scheduled work that records its submission time and task context, both public and
 * mutable.
 */
package app.scheduler;

import com.google.android.gms.internal.ads.qk;

public abstract class Task implements Runnable {
    public long submissionTime;
    public qk taskContext;

    public Task(long submissionTime, qk taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

}
