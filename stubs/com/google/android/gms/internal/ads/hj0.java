package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): holds a player handle (n).
 * No ad ever loads, so nothing here does ad work.
 */
public class hj0 {
    public Object n;
}
