package loader;

import codec.CacheKey;

/**
 * One fetch: its cache key and its fetcher.
 */
public class FetchRequest {
    public final CacheKey key;
    public final com.bumptech.glide.load.data.e_2 fetcher;

    public FetchRequest(CacheKey key, com.bumptech.glide.load.data.e_2 fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
