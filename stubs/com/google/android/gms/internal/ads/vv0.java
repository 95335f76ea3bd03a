// Stand-in for a Google Mobile Ads internal (R8 name): an overlay event, code a and text b.
package com.google.android.gms.internal.ads;

public class vv0 {
    public int a;
    public String b;
}
