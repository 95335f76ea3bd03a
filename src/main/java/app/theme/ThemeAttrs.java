/*
 * Holds one fixed array of twelve attribute resource ids for a single styleable.
 */
package app.theme;

/**
 * Attribute ids of a styleable.
 */
public abstract class ThemeAttrs {
  public static final int[] attrIds = {
      16842948, 16842987, 16842993, 2130903576, 2130903577, 2130903578, 2130903579,
      2130903580, 2130903753, 2130904127, 2130904206, 2130904222
  };
}
