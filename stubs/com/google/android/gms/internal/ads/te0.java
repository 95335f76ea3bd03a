// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: holds the unit (m)
// and the pool (n) a model request is made with.
package com.google.android.gms.internal.ads;

public class te0 {
    public Object m;
    public Object n;
}
