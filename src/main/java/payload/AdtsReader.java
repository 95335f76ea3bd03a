/*
 * Holds the stream language and whether ID3 data is exposed, both fixed at construction.
 */
package payload;

/**
 * Reads an ADTS audio stream.
 */
public final class AdtsReader {
    public final String language;
    public final boolean exposeId3;

    public AdtsReader(String language, boolean exposeId3) {
        this.language = language;
        this.exposeId3 = exposeId3;
    }
}
