package com.bumptech.glide.load.data;

/**
 * Told when a fetch has data (h) or failed (g).
 */
public interface FetchCallback {
    void g(Exception e);

    void h(Object data);
}
