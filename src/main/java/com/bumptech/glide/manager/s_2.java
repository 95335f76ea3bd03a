package com.bumptech.glide.manager;

/**
 * A section reader (kind) with one int setting; used for stream type 134.
 */
public final class s_2 {
    public final int kind;
    public final int value;

    public s_2(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
