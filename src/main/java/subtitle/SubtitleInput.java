package subtitle;

import buffer.DecoderBuffer;

/**
 * An input buffer with its presentation time.
 */
public class SubtitleInput extends DecoderBuffer {
    public long timeUs;
}
