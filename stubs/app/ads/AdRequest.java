// Stand-in for Google Mobile Ads' AdRequest (built from its builder, here app.compat.AdConfig kind
// 29). It carries nothing.
package app.ads;

import app.compat.AdConfig;

public final class AdRequest {
    public AdRequest(AdConfig builder) {
    }
}
