/*
 * Runs dispatched blocks on a ThreadPoolExecutor, wrapping each block in a RunnableTask that
 * carries the submit time and the task context. The queue is an unbounded LinkedBlockingQueue,
 * which never fills, so the pool never grows past corePoolSize.
 */
package app.scheduler;

import com.google.android.gms.internal.ads.qk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of worker threads named after the scheduler; idle workers end after the keep-alive.
 */
public final class CoreScheduler {
    public final ThreadPoolExecutor executor;

    public CoreScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        // Every worker gets the same name, schedulerName followed by -worker.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> new Thread(runnable, schedulerName + "-worker"));
        // Core workers also end after the keep-alive, so an idle scheduler holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public void dispatch(Runnable block, qk taskContext, boolean tailDispatch) {
        executor.execute(new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
