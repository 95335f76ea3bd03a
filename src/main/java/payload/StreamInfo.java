package payload;

import java.util.List;

/**
 * What a stream's descriptors tell: language, subtitle entries and the raw descriptor bytes.
 */
public class StreamInfo {
    public String language;
    public List subtitleInfos;
    public byte[] descriptorBytes;
}
