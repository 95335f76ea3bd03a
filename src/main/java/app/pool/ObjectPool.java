/*
 * Contract for a pool: acquire hands out an instance, release returns one with a boolean result.
 */
package app.pool;

public interface ObjectPool {

  Object acquire();

  boolean release(Object instance);
}
