// Stand-in for a Google Mobile Ads internal (R8 name): a banner ad load. No ad ever loads, so
// N does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.drawable.MultiHolder;
import app.request.AdType;

public final class vn {
    public vn(Context context, AdType adType, String adUnitId, Object extra, int kind) {
    }

    public void N(MultiHolder callback) {
    }
}
