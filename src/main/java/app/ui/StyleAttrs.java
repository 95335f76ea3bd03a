/*
 * Holds four fixed arrays of attribute resource ids, one per styleable; a position in an array is
 * that entry's index, so reordering an array changes which id each index names.
 */
package app.ui;

/**
 * Attribute ids of several styleables.
 */
public abstract class StyleAttrs {
  public static final int[] firstAttrs = {
      2130903121, 2130903122, 2130903585, 2130903648
  };

  public static final int[] secondAttrs = {
      2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514,
      2130903515
  };

  public static final int[] thirdAttrs = {
      2130903119, 2130903120
  };

  public static final int[] fourthAttrs = {
      2130903484, 2130903575, 2130903586, 2130904042, 2130904053, 2130904056, 2130904161
  };
}
