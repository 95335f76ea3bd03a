package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

/** Makes the fetcher for a content Uri. */
public interface FetcherFactory {
    e_2 createUriFetcher(Uri uri);
}
