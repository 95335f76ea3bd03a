// Stand-in for a Google Mobile Ads internal (R8 name): setting keys and their setup, which does
// nothing here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ke {
    public static final Object x9 = "x9";
    public static final Object H9 = "H9";

    public static void a(Context context) {
    }
}
