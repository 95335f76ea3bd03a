// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: its logger, writing
// to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zr {
    private zr() {
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
