package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.compat.BackCallback;

/**
 * The platform back callback that hands each back gesture on to a BackCallback.
 */
public final class BackInvokedForwarder implements OnBackInvokedCallback {
    public final int kind;
    public final BackCallback callback;

    public BackInvokedForwarder(int kind, BackCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        callback.onBackInvoked();
    }
}
