package pool;

import android.graphics.Bitmap;

/**
 * Takes back a bitmap that is no longer needed.
 */
public interface ReleaseCallback {
    void release(Bitmap bitmap);
}
