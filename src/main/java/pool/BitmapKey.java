/*
 * A lookup key whose width, height and config stay mutable so one instance can be refilled and
 * reused; free() offers it back to its owning pool.
 */
package pool;

import android.graphics.Bitmap;

/**
 * Key of a bitmap group: size and config. Equal keys find the same group.
 */
public final class BitmapKey implements Poolable {
    public final BitmapPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public BitmapKey(BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public void free() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitmapKey)) {
            return false;
        }
        BitmapKey other = (BitmapKey) o;
        // Configs compare by reference, which holds because Bitmap.Config is an enum.
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        // For example 100x50 with a null config gives (100*31+50)*31 = 97650.
        return (width * 31 + height) * 31 + (config != null ? config.hashCode() : 0);
    }
}
