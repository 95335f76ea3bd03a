/*
 * Parcelable creator that rebuilds SavedState from a parcel, with or without a class loader. kind
 * is stored on construction, but neither createFromParcel reads it.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import widget.coordinator.SavedState;

/**
 * Creator of widget.coordinator.SavedState (the kind 2 the code builds it with).
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedState(source, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel source) {
        // The plain form passes null as the class loader.
        return new SavedState(source, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        // Returns an array of size empty slots, as Parcelable creators must when arrays are
        // unparcelled.
        return new SavedState[size];
    }
}
