/*
 * Fixed-capacity pool that uses an array as a stack. acquire returns null when the pool is empty,
 * and release returns false when it is full.
 */
package app.pooling;

import app.pool.ObjectPool;

/**
 * Keeps up to maxPoolSize released instances and hands the last one released out first.
 */
public class BasePool implements ObjectPool {
    public final Object[] pool;
    public int poolSize;

    public BasePool(int maxPoolSize, int kind) {
        pool = new Object[maxPoolSize];
    }

    @Override
    public Object acquire() {
        if (poolSize == 0) {
            return null;
        }
        poolSize--;
        Object instance = pool[poolSize];
        // Clears the slot so the pool keeps no reference to an object it has handed out.
        pool[poolSize] = null;
        return instance;
    }

    @Override
    public boolean release(Object instance) {
        if (poolSize == pool.length) {
            return false;
        }
        // Nothing checks for duplicates, so an instance released twice takes two slots.
        pool[poolSize++] = instance;
        return true;
    }
}
