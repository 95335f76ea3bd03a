// Stand-in for a Google Mobile Ads internal (R8 name): a Binder proxy with its remote binder and
// interface descriptor. Never connected here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class ba {
    public IBinder m;
    public String n;
}
