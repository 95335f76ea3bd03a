package app.analytics;

/**
 * Holds the logger that records how long an event took.
 */
public class Analytics {
    public Logger logger;

    public interface Logger {
        void logDuration(int event, long durationMs);

        void logDurationDetail(int event, long durationMs, String error, String extra, String detail);
    }
}
