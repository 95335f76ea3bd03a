package res;

/**
 * Attributes of a CoordinatorLayout child, in the order CoordinatorLayoutParams reads them by index.
 */
public abstract class Styleables {
    public static final int[] layoutAttrs = {
        android.R.attr.layout_gravity,
        androidx.coordinatorlayout.R.attr.layout_anchor,
        androidx.coordinatorlayout.R.attr.layout_keyline,
        androidx.coordinatorlayout.R.attr.layout_behavior,
        androidx.coordinatorlayout.R.attr.layout_insetEdge,
        androidx.coordinatorlayout.R.attr.layout_dodgeInsetEdges,
        androidx.coordinatorlayout.R.attr.layout_anchorGravity
    };
}
