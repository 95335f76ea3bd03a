package buffer;

/**
 * A buffer with flag bits: 4 marks the end of the stream, 0x80000000 decode-only.
 */
public class DecoderBuffer {
    public int flags;

    public void clear() {
        flags = 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & 0x80000000) != 0;
    }
}
