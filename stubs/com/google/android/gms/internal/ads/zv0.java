package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a shared marker value (a).
 * No ad ever loads, so nothing here does ad work.
 */
public final class zv0 {
    public static int a;
}
