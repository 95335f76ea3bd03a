package app.threading;

import java.util.concurrent.Executor;

/**
 * Executor over MainThreadPoster: kind 1 runs commands on the worker threads, any other kind on
 * the main thread.
 */
public final class TaskPool implements Executor {
    public final int kind;

    public TaskPool(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            MainThreadPoster.getInstance().handlerHolder.executor.execute(command);
        } else {
            MainThreadPoster.getInstance().post(command);
        }
    }
}
