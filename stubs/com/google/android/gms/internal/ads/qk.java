package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central). The code uses it as a
 * plain holder of one int, l (the coroutine scheduler's task mode: 0 non-blocking, 1 blocking).
 */
public class qk {
    public int l;

    public qk() {
    }

    public qk(int l) {
        this.l = l;
    }
}
