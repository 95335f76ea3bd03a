package app.drawable;

import android.graphics.Bitmap;

import f3.q_2;

import h3.e0_2;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements q_2 {
    public final q_2 wrapped;

    public BitmapTransformWrapper(q_2 wrapped) {
        if (wrapped == null) throw new NullPointerException("Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        this.wrapped.a(messageDigest);
    }

    /**
     * Transforms the current frame bitmap and stores the result on the shared frame state. The
     * caller gets the original resource back.
     */
    @Override
    public final e0_2 b(com.bumptech.glide.g_2 glideContext, e0_2 resource, int outWidth, int outHeight) {
        FrameDrawable drawable = (FrameDrawable) resource.get();
        i3.d_2 pool = com.bumptech.glide.b_2.a(glideContext).l;
        Bitmap frame = drawable.drawableState.state.bitmap;
        o3.d_2 frameResource = new o3.d_2(frame, pool);
        q_2 transformation = this.wrapped;
        e0_2 transformed = transformation.b(glideContext, frameResource, outWidth, outHeight);
        // If the transformation returned a new resource, the wrapped frame resource is released.
        // If it returned the same one, it is kept, since it holds the result.
        if (!frameResource.equals(transformed)) {
            frameResource.e();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        drawable.drawableState.state.setTransformation(transformation, bitmap);
        return resource;
    }

    /**
     * Equality and hashing follow the wrapped transformation, so two wrappers of equal
     * transformations compare as equal.
     */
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
