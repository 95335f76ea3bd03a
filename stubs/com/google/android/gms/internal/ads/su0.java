// Stand-in for a Google Mobile Ads internal (R8 name): a listener told how long an event took.
package com.google.android.gms.internal.ads;

public interface su0 {
    void n(int event, long startTime);

    void z(int event, long startTime, String detail);
}
