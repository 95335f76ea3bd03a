package util;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder join(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
