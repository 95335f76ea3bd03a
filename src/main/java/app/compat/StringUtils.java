/*
 * Joins two strings with +, so a null argument becomes "null".
 */
package app.compat;

public abstract class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
