/*
 * Holds the dispatcher used by default, the DefaultScheduler singleton.
 */
package app.scheduler;

public abstract class SchedulerDispatchers {
    public static final SchedulerDispatcher defaultDispatcher = DefaultScheduler.INSTANCE;
}
