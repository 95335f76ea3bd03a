package styles;

import androidx.appcompat.R;

/**
 * Attributes read from an edit text's style.
 */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] ATTRS = R.styleable.AppCompatTextView;
}
