/*
 * Holds the stream language and an integer kind, both fixed when it is constructed.
 */
package payload;

/**
 * Reads an MPEG audio stream.
 */
public final class MpegAudioReader {
    public final String language;
    public final int kind;

    public MpegAudioReader(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }
}
