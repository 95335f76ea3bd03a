package helpers;

import android.graphics.Bitmap;

/**
 * Shared tables and sizes.
 */
public final class Utils {
    private Utils() {
    }

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /** Room for a SHA-256 digest as hex: 32 bytes, two digits each. */
    public static final char[] HEX_BUFFER = new char[64];

    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
