/*
 * Wrapper holding a single MessageDigest instance, fixed at construction.
 */
package disk;

import java.security.MessageDigest;

/**
 * A pooled digest.
 */
public final class Digester {
    public final MessageDigest messageDigest;

    public Digester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
