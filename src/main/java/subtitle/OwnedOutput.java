package subtitle;

import decoder.QueueDecoder;

/**
 * An output buffer that belongs to one decoder's pool.
 */
public final class OwnedOutput extends SubtitleOutput {
    public final QueueDecoder owner;
    public final int kind;

    public OwnedOutput(QueueDecoder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
