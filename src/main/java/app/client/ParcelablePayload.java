/*
 * A Parcelable subtype that adds no methods of its own.
 */
package app.client;

import android.os.Parcelable;

public interface ParcelablePayload extends Parcelable {
}
