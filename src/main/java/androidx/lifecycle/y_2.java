package androidx.lifecycle;

/**
 * Cache of loaders kept beside a loader registry; kind selects its use.
 */
public class y_2 {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }
}
