// Stand-in for Google Mobile Ads' InitializationStatus: the status handed to the listener; it
// carries nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
