package dispatcher;

import context.DispatchContext;

/**
 * Runs blocks somewhere else: each dispatcher decides where.
 */
public abstract class BaseDispatcher {
    public abstract void dispatch(DispatchContext context, Runnable runnable);
}
