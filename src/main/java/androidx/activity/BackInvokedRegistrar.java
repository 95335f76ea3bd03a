/*
 * Hooks a BackInvokedForwarder into a window's platform back dispatcher.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedRegistrar {
    /**
     * Registers the callback at the default priority.
     */
    public static void register(OnBackInvokedDispatcher dispatcher, BackInvokedForwarder callback) {
        // At default priority, callbacks registered later are asked first.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
