/*
 * Static guards that throw NullPointerException with a message naming the parameter or expression,
 * plus a null-tolerant equality test.
 */
package consent;

/**
 * The null and equality checks compiled Kotlin code calls.
 */
public abstract class KotlinIntrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Two nulls are equal, and a null first with a non-null second is not, so equals is called
     * only on a non-null first.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
