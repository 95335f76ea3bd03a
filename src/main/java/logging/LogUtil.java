package logging;

import android.util.Log;

/**
 * Tags prefixed "WM-" (at most 23 characters) and a logger that writes at info level.
 */
public final class LogUtil {
    public static final LogUtil instance = new LogUtil();

    public static String makeTag(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public static LogUtil logger() {
        return instance;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void info(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }
}
