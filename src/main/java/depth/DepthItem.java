/*
 * Holds a mutable z-order value, an int with no bounds checked.
 */
package depth;

public class DepthItem {
    public int zOrder;
}
