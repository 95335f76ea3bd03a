package engine;

import codec.CacheKey;
import codec.DataSource;

import com.bumptech.glide.load.data.e_2;

/**
 * Told by a decode job's fetches: data ready, fetch failed, or run again on the job's thread.
 */
public interface JobCallback {
    void onDataReady(CacheKey key, Object data, e_2 fetcher, DataSource source, JobKey attemptedKey);

    void onDataFailed(JobKey key, Exception e, e_2 fetcher, DataSource source);

    void reschedule();
}
