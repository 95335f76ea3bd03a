/*
 * Lets a Glide bitmap Transformation act on a FrameDrawable. transform takes the drawable's
 * current frame bitmap from its FrameHolder and wraps it in a pooled BitmapResource. It then runs
 * the wrapped transformation on that resource and stores the output bitmap back on the holder
 * together with the transformation. The original resource is returned unchanged, so callers reach
 * the new bitmap through the shared holder. The cache key, equals and hashCode all delegate to the
 * wrapped transformation, so wrappers around equal transformations share cache entries.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements Transformation {
    public final Transformation wrapped;

    public BitmapTransformWrapper(Transformation wrapped) {
        if (wrapped == null) throw new NullPointerException("Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Resource transform(Context glideContext, Resource resource, int outWidth, int outHeight) {
        FrameDrawable drawable = (FrameDrawable) resource.get();
        BitmapPool pool = Glide.get(glideContext).getBitmapPool();
        Bitmap frame = drawable.drawableState.state.bitmap;
        BitmapResource frameResource = new BitmapResource(frame, pool);
        Transformation transformation = this.wrapped;
        Resource transformed = transformation.transform(glideContext, frameResource, outWidth, outHeight);
        // The temporary frame resource is recycled only when the transformation returned a
        // different resource; if it returned the same one, that bitmap is the result and must stay
        // alive.
        if (!frameResource.equals(transformed)) {
            frameResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        drawable.drawableState.state.setTransformation(transformation, bitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformWrapper) {
            return this.wrapped.equals(((BitmapTransformWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
