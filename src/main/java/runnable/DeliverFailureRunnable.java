/*
 * Carries a failure code to a font request callback when run, the failure counterpart of handing
 * over a retrieved value, so it too can be posted as a Runnable.
 */
package runnable;

import app.media.MediaHolder;
import dispatch.FontRequestCallback;

/**
 * Hands a failure code to the callback; kind and extra select its use.
 */
public final class DeliverFailureRunnable implements Runnable {
    public final MediaHolder owner;
    public final FontRequestCallback callback;
    public final int code;
    public final int kind;
    public final int extra;

    public DeliverFailureRunnable(MediaHolder owner, FontRequestCallback callback, int code, int kind, int extra) {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Only the code reaches the callback, passed to onFailed exactly as it was given.
        callback.onFailed(code);
    }
}
