/*
 * Bridges back handling to the API 33 OnBackInvokedDispatcher: callers fetch an activity's
 * dispatcher, register a BackCallback on it, and later unregister using the wrapper that
 * registration returned.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackInvokedRegistrar;
import androidx.activity.BackInvokedForwarder;

public abstract class BackCompatApi33 {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The first argument must be the dispatcher, not an Activity, or the cast fails; only the
     * wrapper is registered, so callers must keep it for unregisterCallback.
     */
    public static OnBackInvokedCallback registerCallback(Object activity, BackCallback callback) {
        BackInvokedForwarder invokedCallback = new BackInvokedForwarder(1, callback);
        BackInvokedRegistrar.register((OnBackInvokedDispatcher) activity, invokedCallback);
        return invokedCallback;
    }

    public static void unregisterCallback(Object activity, Object callback2) {
        ((OnBackInvokedDispatcher) activity).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback2);
    }

}
