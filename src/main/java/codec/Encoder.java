package codec;

import java.io.File;

/**
 * Writes a resource to a file.
 */
public interface Encoder {
    int getSize(Options options);

    boolean encode(Object source, File file, Options options);
}
