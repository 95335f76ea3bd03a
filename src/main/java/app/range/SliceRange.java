package app.range;

/**
 * The range chosen on the fast-motion screen's range bar, in milliseconds.
 */
public final class SliceRange {
    public int start;
    public int end;
}
