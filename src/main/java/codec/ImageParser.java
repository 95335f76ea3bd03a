package codec;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.DecodeOptions;

/**
 * Reads a value (such as the orientation) from an image header.
 */
public interface ImageParser {
    int parseByteBuffer(ByteBuffer buffer, DecodeOptions options) throws IOException;

    int parseStream(InputStream stream, DecodeOptions options) throws IOException;
}
