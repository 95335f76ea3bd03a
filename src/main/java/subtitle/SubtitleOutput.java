package subtitle;

import buffer.DecoderBuffer;

/**
 * An output buffer carrying the decoded captions for one time.
 */
public class SubtitleOutput extends DecoderBuffer {
    public long timeUs;
    public TrackReader trackReader;
    public long offsetUs;
}
