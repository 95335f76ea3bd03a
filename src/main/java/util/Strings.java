/*
 * Chains five values into a new StringBuilder; ("(", 3, ", ", 4, ")") gives "(3, 4)".
 */
package util;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder join(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }
}
