// Stand-in for a Google Mobile Ads internal (R8 name): holds a flag whose value l() is false.
package com.google.android.gms.internal.ads;

public final class jf {
    public static final jf j = new jf();

    public Object l() {
        return Boolean.FALSE;
    }
}
