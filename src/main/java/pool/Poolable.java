package pool;

/**
 * A pooled object; free() gives it back to its pool.
 */
public interface Poolable {
    void free();
}
