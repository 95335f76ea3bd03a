// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: told when a network
// request fails.
package com.google.android.gms.internal.ads;

public interface w5_2 {
    void e(y5_2 error);
}
