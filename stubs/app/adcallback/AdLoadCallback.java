// Stand-in for a Google Mobile Ads interstitial load callback (made with a kind and its caller, neither
// kept). No ad ever loads here, so nothing calls it.
package app.adcallback;

public final class AdLoadCallback {
    public AdLoadCallback(int kind, Object target) {
    }
}
