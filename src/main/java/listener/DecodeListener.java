package listener;

import android.graphics.Bitmap;

import pool.ReleaseCallback;

/**
 * Told when a bitmap decode has finished; throws a stored read error after handing the bitmap back.
 */
public interface DecodeListener {
    void checkPendingError(Bitmap bitmap, ReleaseCallback releaseCallback);
}
