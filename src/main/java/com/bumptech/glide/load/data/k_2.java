package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/** Fetcher of a file in the app's assets; kind picks what it opens the file as. */
public class k_2 {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public k_2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
