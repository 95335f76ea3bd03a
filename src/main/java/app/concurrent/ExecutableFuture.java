/*
 * A raw Future that also registers listeners, each with its own Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {

    void addListener(Runnable listener, Executor executor);
}
