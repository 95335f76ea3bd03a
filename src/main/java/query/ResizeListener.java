package query;

/**
 * Told before the bounds of an image are read, so the stream can keep its whole buffer.
 */
public interface ResizeListener {
    void resetCount();
}
