/*
 * Static forwarders to androidx TypefaceCompatUtil: a temp file from getTempFile can be filled by
 * either copy method, whose boolean result tells whether copying succeeded.
 */
package streams;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

/** File helpers for loading fonts; they hand over to androidx TypefaceCompatUtil. */
public final class StreamUtils {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StreamUtils() {
    }

    public static File getTempFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyStreamToFile(File file, InputStream is) {
        return TypefaceCompatUtil.copyToFile(file, is);
    }

    public static boolean copyResourceToFile(File file, Resources res, int id) {
        return TypefaceCompatUtil.copyToFile(file, res, id);
    }

    public static void closeQuietly(Closeable c) {
        TypefaceCompatUtil.closeQuietly(c);
    }
}
