package app.parcel;

import cache.CacheMap;

/**
 * Writes tagged fields into a parcel; the three maps are shared with every child writer.
 */
public abstract class ParcelWriterBase {
    public final CacheMap keys;
    public final CacheMap values;
    public final CacheMap types;

    public ParcelWriterBase(CacheMap keys, CacheMap values, CacheMap types) {
        this.keys = keys;
        this.values = values;
        this.types = types;
    }

    public abstract ParcelWriterBase createChild();

    public abstract boolean seekTo(int tag);

    public abstract void beginTag(int tag);
}
