package loader;

import android.content.res.AssetManager;

/** Loads files from the app's assets through fetchers from the factory. */
public class AssetLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final ModelLoaderProvider factory;

    public AssetLoader(AssetManager assetManager, ModelLoaderProvider factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
