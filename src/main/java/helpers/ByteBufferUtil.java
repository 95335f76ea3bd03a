package helpers;

import java.nio.ByteBuffer;

/**
 * Buffer helpers.
 */
public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    /**
     * Puts the buffer back to its start for the next reader.
     */
    public static void release(ByteBuffer buffer) {
        buffer.rewind();
    }
}
