// Stand-in for Google Mobile Ads' InterstitialAd.load. No ad ever loads: the request is dropped
// and the callback is never called.
package app.interstitial;

import android.content.Context;

import app.adcallback.AdLoadCallback;
import app.ads.AdRequest;

public final class InterstitialAds {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
    }
}
