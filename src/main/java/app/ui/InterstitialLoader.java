/*
 * Listener for the mobile ads SDK's initialization result. When it was built with a non-zero kind,
 * it starts loading an interstitial ad for the stored activity.
 */
package app.ui;

import android.app.Activity;

import audio.video.mixer.video.editor.R;

import app.adcallback.AdLoadCallback;
import app.ads.AdRequest;
import app.compat.AdConfig;
import app.interstitial.InterstitialAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InterstitialLoader implements OnInitializationCompleteListener{
    public final int kind;

    public final Activity activity;

    public InterstitialLoader(Activity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Kind 0 does nothing; any other kind loads an interstitial ad.
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        if (this.kind != 0) {
            AdConfig config = new AdConfig(29);
            AdRequest request = new AdRequest(config);
            Activity activity = this.activity;
            // The ad unit id is read from the app's string resources when the load starts, and the
            // load callback is built with 2 and this loader.
            InterstitialAds.load(activity, activity.getResources().getString(R.string.admob_interstitialAd), request, new AdLoadCallback(2, this));
        }
    }
}
