/*
 * Identity hash of any object as lowercase hex, ignoring any overridden hashCode.
 */
package dispatcher;

public abstract class DebugUtils {
    public static String identityHex(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
