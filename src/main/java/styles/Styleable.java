package styles;

/**
 * Attributes read from an edit text's style.
 */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] ATTRS = androidx.appcompat.R.styleable.AppCompatTextView;
}
