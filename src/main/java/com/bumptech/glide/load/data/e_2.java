package com.bumptech.glide.load.data;

import codec.DataSource;

/**
 * A fetcher of data; d() tells where its data comes from.
 */
public interface e_2 {
    DataSource d();
}
