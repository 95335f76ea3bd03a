package consent;

/**
 * Null check that fails fast.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
