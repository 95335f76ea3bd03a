package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a player handle.
 * No ad ever loads, so nothing here does ad work.
 */
public interface fl1 {
}
