package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public abstract class n_2 {
    /**
     * Registers the callback at the default priority.
     */
    public static void h(OnBackInvokedDispatcher dispatcher, t_2 callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
