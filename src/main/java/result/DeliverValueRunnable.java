/*
 * Carries a retrieved value to a font request callback when run, so the delivery can be posted to
 * a handler or executor as a Runnable.
 */
package result;

import app.media.MediaHolder;
import dispatch.FontRequestCallback;

/**
 * Hands a retrieved value to the callback; kind selects its use.
 */
public final class DeliverValueRunnable implements Runnable {
    public final MediaHolder owner;
    public final FontRequestCallback callback;
    public final Object value;
    public final int kind;

    public DeliverValueRunnable(MediaHolder owner, FontRequestCallback callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The value is passed on as it is, so a null value reaches onRetrieved as null.
        callback.onRetrieved(value);
    }
}
