/*
 * A Glide Transformation that hands back the given resource unchanged, whatever width and height
 * are requested; the single shared instance adds nothing to the disk cache key.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public Resource transform(Context glide, Resource resource, int outWidth,
                  int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
