package app.flags;

/**
 * An event carrying one boolean; kind selects its use.
 */
public final class FlagCallback {
    public final boolean value;
    public final int kind;

    public FlagCallback(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
