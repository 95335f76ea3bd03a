package pool;

import android.graphics.Bitmap;

/**
 * How a bitmap pool groups bitmaps: by a key made from size and config.
 */
public interface Key {
    Bitmap acquireBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    Bitmap pollBitmap();

    String getKeyFor(Bitmap bitmap);

    String getKey(int width, int height, Bitmap.Config config);

    int getSizeOf(Bitmap bitmap);
}
