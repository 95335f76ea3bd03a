package payload;

import java.util.Collections;
import java.util.List;

/**
 * Reads a metadata stream (kind) with the subtitle entries the stream lists.
 */
public final class MetadataReader {
    public final int kind;
    public final List subtitleInfos;

    public MetadataReader(int kind) {
        this(kind, Collections.emptyList());
    }

    public MetadataReader(int kind, List subtitleInfos) {
        this.kind = kind;
        this.subtitleInfos = subtitleInfos;
    }
}
