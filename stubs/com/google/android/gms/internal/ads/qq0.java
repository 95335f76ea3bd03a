// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: view helpers;
// q(view) tells whether the view is laid out right to left.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class qq0 {
    private qq0() {
    }

    public static boolean q(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
