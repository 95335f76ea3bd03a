/*
 * Null-tolerant equality: two nulls match, otherwise the first object's equals decides.
 */
package common;

public abstract class ObjectUtils {
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
