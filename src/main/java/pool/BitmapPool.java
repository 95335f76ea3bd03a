/*
 * Creates BitmapKey instances bound to this pool and keeps returned ones in a queue.
 */
package pool;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Pool of bitmap keys, keeping up to 20 free ones.
 */
public final class BitmapPool {
    public final int kind;
    public final Queue<Object> queue = new ArrayDeque<>();

    public BitmapPool(int kind) {
        this.kind = kind;
    }

    public Object create() {
        return new BitmapKey(this);
    }

    public void offer(Object key) {
        // A key offered while 20 are already queued is dropped, so the queue never grows past 20.
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }
}
