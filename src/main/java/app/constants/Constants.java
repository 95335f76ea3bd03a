/*
 * Holds one mutable static int, zero until something assigns it.
 */
package app.constants;

public final class Constants {
    public static int value;
}
