package engine;

import loader.FetchRequest;

/**
 * A decode job: its current fetch, where it reports, and the data kept for a rescheduled run.
 */
public class DecodeJob {
    /** Settings of the job. */
    public static class Settings {
        public Strategy strategy;
    }

    public FetchRequest current;
    public JobCallback callback;
    public JobKey currentKey;
    public Settings options = new Settings();
    public Object decoded;
}
