package x6;

/** Argument checks. */
public final class NullCheck {
    private NullCheck() {
    }

    /** Returns the reference, or throws NullPointerException if it is null. */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
