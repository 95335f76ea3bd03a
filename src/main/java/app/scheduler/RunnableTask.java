/*
 * Wraps a plain Runnable as a Task so the scheduler can carry its submission time and context. run
 * forwards to the wrapped block, and toString shows its class, identity hex, time and context.
 */
package app.scheduler;

import com.google.android.gms.internal.ads.qk;

import dispatcher.DebugUtils;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long submissionTime, qk taskContext) {
        super(submissionTime, taskContext);
        this.block = runnable;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + DebugUtils.identityHex(runnable) + ", " + this.submissionTime + ", " + this.taskContext + "]";
    }
}
