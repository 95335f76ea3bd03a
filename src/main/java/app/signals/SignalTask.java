package app.signals;

import android.content.Context;

/**
 * A signal request: its config key, context and options, and where failures are reported.
 */
public class SignalTask {
    /** Config of the request. */
    public static class Config {
        public String key;
    }

    /** Takes a failure code with the time spent before it. */
    public interface Reporter {
        void report(int code, long millis, Throwable error);
    }

    public Config config;
    public Context context;
    public Object options;
    public Reporter reporter;
}
