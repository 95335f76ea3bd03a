/*
 * Single-method callback that receives an error reason of type gn0.
 */
package consent;

import com.google.android.gms.internal.ads.gn0;

public interface ResultListener {
    void onError(gn0 reason);
}
