package payload;

/**
 * Reads a DTS audio stream.
 */
public final class DtsReader {
    public final String language;
    public final int kind;

    public DtsReader(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }
}
