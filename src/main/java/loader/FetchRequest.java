package loader;

import codec.CacheKey;

import com.bumptech.glide.load.data.e_2;

/**
 * One fetch: its cache key and its fetcher.
 */
public class FetchRequest {
    public final CacheKey key;
    public final e_2 fetcher;

    public FetchRequest(CacheKey key, e_2 fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
