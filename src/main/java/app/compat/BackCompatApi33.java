package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.n_2;
import androidx.activity.t_2;

public abstract class BackCompatApi33 {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The activity argument must be an OnBackInvokedDispatcher or the cast throws.
     */
    public static OnBackInvokedCallback registerCallback(Object activity, BackCallback callback) {
        t_2 invokedCallback = new t_2(1, callback);
        n_2.h((OnBackInvokedDispatcher) activity, invokedCallback);
        // Keep this instance; unregisterCallback needs the same object to remove it.
        return invokedCallback;
    }

    /**
     * Both arguments are cast, so they must be the dispatcher and the callback from
     * registerCallback.
     */
    public static void unregisterCallback(Object activity, Object callback2) {
        ((OnBackInvokedDispatcher) activity).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback2);
    }

}
