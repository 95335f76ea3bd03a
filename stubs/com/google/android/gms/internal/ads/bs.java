// Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): pings a URL (d).
// No ad ever loads, so nothing here does ad work.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bs {
    public bs(Context context) {
    }

    public void d(String url) {
    }
}
