// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: a network request
// error.
package com.google.android.gms.internal.ads;

public class y5_2 extends Exception {
}
