/*
 * Parcelable state made of the parent state plus a SparseArray of child Parcelables keyed by int.
 * writeToParcel writes the parent state, a count, a key array and a value array. The parcel
 * constructor reads them back in that same order and rebuilds the array pair by pair.
 */
package widget.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.media.SavedStateCreator;

import savedstate.BaseSavedState;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR;

    static {
        CREATOR = new SavedStateCreator(2);
    }

    public SparseArray childStates;

    public SavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // The read order must mirror writeToParcel: count, keys, then values loaded through the
        // given class loader.
        int size = source.readInt();
        final int[] keys = new int[size];
        source.readIntArray(keys);
        final Parcelable[] childStates = source.readParcelableArray(classLoader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            this.childStates.append(keys[i], childStates[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
        // A null childStates is written as count 0 with empty arrays, so it reads back as an empty
        // SparseArray.
        int size = (childStates != null) ? childStates.size() : 0;
        parcel.writeInt(size);
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            // Keys and values are taken at the same index i, so each value stays paired with its
            // key.
            keys[i] = childStates.keyAt(i);
            values[i] = (Parcelable) childStates.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    /**
     * Used when saving: childStates stays null until it is assigned.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
