package f4;

import app.drawable.MultiHolder;

/** Progress event posted to the listener's handler; the listener call it made is not in the tree. */
public class j_2 implements Runnable {
    public final MultiHolder dispatcher;
    public final String label;
    public final long position;
    public final long duration;
    public final int kind;

    public j_2(MultiHolder dispatcher, String label, long position, long duration, int kind) {
        this.dispatcher = dispatcher;
        this.label = label;
        this.position = position;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
