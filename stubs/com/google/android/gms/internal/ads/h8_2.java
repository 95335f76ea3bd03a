// Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a signal request made by i(..) and started by m().
// No ad ever loads, so nothing here does ad work.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class h8_2 {
    public static h8_2 i(Context context, String key, boolean ready, Object options) {
        return new h8_2();
    }

    public void m() {
    }
}
