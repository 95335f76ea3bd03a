package app.threading;

import android.os.Looper;

/**
 * Singleton that posts runnables to the main thread through a lazily created handler.
 */
public final class MainThreadPoster extends com.bumptech.glide.StartupHelpers {

  public static final TaskPool pool =
      new TaskPool(1);
  public final MainThreadExecutor handlerHolder = new MainThreadExecutor();

  /**
   * Double-checked locking: the first read skips the lock once set, and the second check under the
   * lock stops two racing threads from each building an instance.
   */
  public static MainThreadPoster getInstance() {
    if (instance != null) {
      return instance;
    } else {
      synchronized (MainThreadPoster.class) {
        if (instance == null) {
          instance = new MainThreadPoster();
        }
        return instance;
      }
    }
  }

  public final void post(Runnable task) {
    MainThreadExecutor holder = handlerHolder;
    // The main-thread handler is created once, on first use.
    if (holder.handler == null) {
      synchronized (holder.lock) {
        // Re-checked under the lock so racing callers never create two handlers.
        if (holder.handler == null) {
          holder.handler = MainThreadExecutor.createHandler(Looper.getMainLooper());
        }
      }
    }
    // Handler.post enqueues the task, so it runs later on the main thread even when called from
    // it.
    holder.handler.post(task);
  }

  public static volatile MainThreadPoster instance;
}
