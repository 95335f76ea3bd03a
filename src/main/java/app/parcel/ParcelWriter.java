/*
 * Writes and seeks tagged records in a Parcel, each starting with an int size and an int tag.
 * beginTag writes a header with size 0, and fills in the previous tag's size when the next tag
 * begins. seekTo walks those headers from position up to endPosition. createChild opens a nested
 * writer over the region just found, sharing the caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import cache.CacheMap;

public final class ParcelWriter extends ParcelWriterBase {

    /** Stores the parcel position of the header written for each field. */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no tag is open, so the first beginTag has no size to fill in.
     */
    public int currentKey = -1;

    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int position;
    public int nextTag = -1;

    public final String prefix;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(),
                "",
                new CacheMap(),
                new CacheMap(),
                new CacheMap());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition,
                        String prefix,
                        CacheMap keys,
                        CacheMap values,
                        CacheMap types) {
        super(keys, values, types);

        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;

        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter createChild() {
        // After seekTo, position is past the found record and dataPosition is just past its
        // header, so the child covers that record's body. If nothing has been read yet, the child
        // runs to the parent's end.
        return new ParcelWriter(parcel,
                parcel.dataPosition(),
                position == startPosition ? endPosition : position,
                prefix + "  ",
                keys, values,
                types);
    }

    @Override
    public final boolean seekTo(int nextTag) {
        while (position < endPosition) {
            if (this.nextTag == nextTag) {
                return true;
            }

            // Tags are compared by their decimal text, not numerically
            if (String.valueOf(this.nextTag).compareTo(String.valueOf(nextTag)) > 0)
                return false;

            parcel.setDataPosition(position);
            int size = parcel.readInt();
            this.nextTag = parcel.readInt();

            position += size;
        }
        return this.nextTag == nextTag;
    }

    @Override
    public final void beginTag(int key) {
        if (currentKey >= 0) {
            int offset = offsets.get(currentKey);

            int currentPosition = parcel.dataPosition();

            parcel.setDataPosition(offset);
            // The size counts from the start of the header. For example, a header at 100 with the
            // next tag beginning at 120 gets 20, which seekTo adds to position to step onto the
            // next header.
            parcel.writeInt(currentPosition - offset);
            parcel.setDataPosition(currentPosition);
        }

        this.currentKey = key;
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
