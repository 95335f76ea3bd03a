package dialog;

import android.app.Activity;

import completion.CompletionListener;

/**
 * The ad gate every screen passes before its next step: the callback is set, then show(activity).
 * No interstitial ever loads with the ads stand-in, so the gate hands straight on to the callback.
 */
public class ConfirmDialog {
    public static CompletionListener callback;

    public static void show(Activity activity) {
        CompletionListener pending = callback;
        callback = null;
        if (pending != null) {
            pending.finishProcessing();
        }
    }
}
