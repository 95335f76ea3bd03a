package consent;

/**
 * Null check that fails fast.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
