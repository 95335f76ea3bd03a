package r5;

import app.drawable.MultiHolder;

/** Video result event posted to the listener's handler; the listener call it made is not in the tree. */
public class p_2 implements Runnable {
    public final MultiHolder dispatcher;
    public final a2.p_2 result;
    public final int kind;

    public p_2(MultiHolder dispatcher, a2.p_2 result, int kind) {
        this.dispatcher = dispatcher;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
