package loader;

import android.net.Uri;

/** Makes the fetcher for a content Uri. */
public interface FetcherFactory {
    com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri);
}
