package r0;

import com.google.android.gms.internal.ads.gn0;

import audio.video.mixer.video.editor.Activity_Splash;
import consent.ResultListener;

/**
 * Called when the consent request of the splash screen has finished; kind selects the branch.
 */
public final class ConsentFinishedListener implements ResultListener {
    public final int kind;
    public final Object target;

    public ConsentFinishedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(gn0 reason) {
        switch (kind) {
            case 1:
                // Consent gathered (reason is null when it ended without an error): set up the ads.
                ((Activity_Splash) target).initAds();
                break;
            default:
                break;
        }
    }
}
