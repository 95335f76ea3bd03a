package bitmap;

/**
 * Buffer of a buffered stream; position is how much of it a mark may keep.
 */
public class StreamBuffer {
    public byte[] bytes;
    public int position;

    public StreamBuffer(int size) {
        bytes = new byte[size];
    }
}
