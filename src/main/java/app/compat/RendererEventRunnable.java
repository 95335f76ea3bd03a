package app.compat;

import app.drawable.MultiHolder;
import d4.b0_2;

/** Event posted to a renderer listener's handler; the listener call it made is not in the tree. */
public class RendererEventRunnable implements Runnable {
    public final MultiHolder dispatcher;
    public final int kind;
    public final b0_2 counters;

    public RendererEventRunnable(MultiHolder dispatcher, int kind, b0_2 counters) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.counters = counters;
    }

    @Override
    public void run() {
    }
}
