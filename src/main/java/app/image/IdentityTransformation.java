package app.image;

import com.bumptech.glide.g_2;

import f3.q_2;

import h3.e0_2;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged and writes nothing into the digest. It holds no state, so one
 * instance is shared.
 */
public final class IdentityTransformation implements q_2 {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public e0_2 b(g_2 glide, e0_2 resource, int outWidth,
                  int outHeight) {
        return resource;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Do nothing.
    }
}
