/*
 * Pairs a bitmap with its ReleaseCallback. recycle hands the bitmap back through that callback
 * rather than freeing it, and get keeps returning the same object afterwards.
 */
package bitmap;

import android.graphics.Bitmap;

import pool.ReleaseCallback;

/**
 * A bitmap together with where it goes back when released.
 */
public final class BitmapResource {
    public final Bitmap bitmap;
    public final ReleaseCallback releaseCallback;

    public BitmapResource(Bitmap bitmap, ReleaseCallback releaseCallback) {
        this.bitmap = bitmap;
        this.releaseCallback = releaseCallback;
    }

    public Bitmap get() {
        return bitmap;
    }

    public void recycle() {
        releaseCallback.release(bitmap);
    }
}
