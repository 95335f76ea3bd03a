/*
 * A fixed table of thirteen attribute ids; any code that reads attributes through it finds each
 * one by position, so order matters.
 */
package app.styles;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {
            16843071,
            16843072,
            2130903223,
            2130903224,
            2130903225,
            2130903227,
            2130903228,
            2130903229,
            2130903403,
            2130903404,
            2130903406,
            2130903407,
            2130903409
    };
}
