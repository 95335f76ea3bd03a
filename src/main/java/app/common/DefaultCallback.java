package app.common;

/**
 * The callback a launcher pool runs on released objects: the kind the code builds (21) does nothing.
 */
public final class DefaultCallback {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }
}
