/*
 * Builds asynchronous handlers for a looper, and holds a four-thread worker executor plus a
 * main-thread handler that starts empty. MainThreadPoster.post fills the handler once, checking it
 * before and after taking lock, then reads it without locking; the volatile field makes that
 * unlocked read see the finished handler.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends com.bumptech.glide.StartupHelpers {
  /**
   * Fixed pool of four worker threads whose threads come from WorkerThreadFactory.
   */
  public final ExecutorService executor =
      Executors.newFixedThreadPool(4, new WorkerThreadFactory());
  public volatile Handler handler;
  public final Object lock = new Object();

  /**
   * Creates an asynchronous handler for the given looper; older platforms reach the
   * hidden constructor through reflection and fall back to a plain handler.
   */
  public static Handler createHandler(Looper looper) {
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= Build.VERSION_CODES.P) {
      return HandlerApi28.createAsync(looper);
    } else {
      try {
        Constructor<Handler> constructor =
            Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
        // A null callback and true as the boolean argument select the asynchronous form of the
        // three-argument constructor.
        return constructor.newInstance(looper, null, true);
      } catch (NoSuchMethodException ignored) {
      } catch (IllegalAccessException ignored) {
      } catch (InstantiationException ignored) {
      } catch (InvocationTargetException ignored) {
      }
      // Reached only when one of the four caught reflection exceptions was thrown, giving an
      // ordinary synchronous handler.
      return new Handler(looper);
    }
  }

}
