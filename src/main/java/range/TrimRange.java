package range;

/**
 * The range chosen on the slow-motion, fast-motion and trim screens' range bar, in milliseconds.
 */
public final class TrimRange {
    public int start;
    public int end;
}
