/*
 * Sends runnables to the scheduler of SchedulerDispatchers.defaultDispatcher tagged with
 * TaskContexts.IO instead of the default context, so IO work shares that pool; the context
 * argument is ignored.
 */
package app.scheduler;

import com.google.android.gms.internal.ads.qk;

import context.DispatchContext;

import dispatcher.BaseDispatcher;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        SchedulerDispatcher coroutineDispatcher = SchedulerDispatchers.defaultDispatcher;
        qk ioContext = TaskContexts.IO;
        coroutineDispatcher.scheduler.dispatch(runnable, ioContext, false);
    }
}
