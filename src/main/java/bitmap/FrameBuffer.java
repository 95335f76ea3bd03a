package bitmap;

/**
 * Buffer of a buffered stream; position is how much of it a mark may keep.
 */
public class FrameBuffer {
    public byte[] frames;
    public int position;

    public FrameBuffer(int size) {
        frames = new byte[size];
    }
}
