package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

/** Makes the fetcher for a file in the app's assets. */
public interface ModelLoaderProvider {
    k_2 createAssetFetcher(AssetManager assetManager, String assetPath);
}
