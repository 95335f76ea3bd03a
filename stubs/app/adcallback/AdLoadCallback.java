// Stand-in for a Google Mobile Ads interstitial load callback (kind selects the branch, target is
// the caller). No ad ever loads here, so nothing calls it.
package app.adcallback;

public final class AdLoadCallback {
    public final int kind;
    public final Object target;

    public AdLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
