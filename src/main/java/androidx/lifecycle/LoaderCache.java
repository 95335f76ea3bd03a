package androidx.lifecycle;

/**
 * Cache of loaders kept beside a loader registry; kind selects its use.
 */
public class LoaderCache {
    public final int kind;

    public LoaderCache(int kind) {
        this.kind = kind;
    }
}
