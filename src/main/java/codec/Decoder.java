package codec;

import java.io.IOException;

/**
 * Reads one value from an image source with the given parser.
 */
public interface Decoder {
    int decodeWith(ImageParser imageParser) throws IOException;
}
