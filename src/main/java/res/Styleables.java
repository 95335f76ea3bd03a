package res;

import androidx.coordinatorlayout.R;

/**
 * Attributes of a CoordinatorLayout child, in the order CoordinatorLayoutParams reads them by index.
 */
public abstract class Styleables {
    public static final int[] layoutAttrs = {
        android.R.attr.layout_gravity,
        R.attr.layout_anchor,
        R.attr.layout_keyline,
        R.attr.layout_behavior,
        R.attr.layout_insetEdge,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_anchorGravity
    };
}
