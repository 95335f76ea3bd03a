package x6;

/** Argument checks. */
public final class e_2 {
    private e_2() {
    }

    /** Returns the reference, or throws NullPointerException if it is null. */
    public static Object e(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
