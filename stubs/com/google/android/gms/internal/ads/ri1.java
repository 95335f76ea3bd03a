package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a player handle holding its player (l).
 * No ad ever loads, so nothing here does ad work.
 */
public class ri1 implements fl1 {
    public ui1 l;
}
