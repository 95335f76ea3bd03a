package f4;

import a2.p_2;
import app.drawable.MultiHolder;

/** Audio result event posted to the listener's handler; the listener call it made is not in the tree. */
public class h_2 implements Runnable {
    public final MultiHolder dispatcher;
    public final p_2 result;
    public final int kind;

    public h_2(MultiHolder dispatcher, p_2 result, int kind) {
        this.dispatcher = dispatcher;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
