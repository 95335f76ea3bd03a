package loader;

import android.content.res.AssetManager;

/** Makes the fetcher for a file in the app's assets. */
public interface ModelLoaderProvider {
    com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String assetPath);
}
