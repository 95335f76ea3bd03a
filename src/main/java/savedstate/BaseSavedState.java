package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that carries its parent's saved state (superState) ahead of its own fields.
 */
public abstract class BaseSavedState implements Parcelable {
    public final Parcelable superState;

    public BaseSavedState(Parcelable superState) {
        this.superState = superState;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        this.superState = source.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
