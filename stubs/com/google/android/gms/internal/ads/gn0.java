package com.google.android.gms.internal.ads;

/**
 * Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): the error value a
 * failure listener (consent.ResultListener) receives. No ad or consent request runs, so none is made.
 */
public class gn0 {
}
