/*
 * Extends BasePool, built with the given maximum size and 1, and runs each acquire and release
 * inside one public monitor, so concurrent callers use the pool one at a time.
 */
package app.pool;

import app.pooling.BasePool;

/**
 * Pool that guards every access with a lock.
 */
public final class SynchronizedPool extends BasePool {
  public final Object lock = new Object();

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize, 1);
  }

  @Override
  public final boolean release(Object element) {
    synchronized (lock) {
      return super.release(element);
    }
  }

  @Override
  public final Object acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }
}
