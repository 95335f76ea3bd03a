/*
 * Owns one CoreScheduler built from the pool sizes, keep-alive and name that a subclass passes. It
 * sends every dispatched runnable to that scheduler with TaskContexts.DEFAULT and ignores the
 * context argument.
 */
package app.scheduler;

import context.DispatchContext;

import dispatcher.AbstractDispatcher;

public abstract class SchedulerDispatcher extends AbstractDispatcher {
    public final CoreScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        scheduler = new CoreScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        CoreScheduler coreScheduler = this.scheduler;
        coreScheduler.dispatch(runnable, TaskContexts.DEFAULT, false);
    }
}
