package payload;

/**
 * Reads a LATM audio stream.
 */
public final class LatmReader {
    public final String language;

    public LatmReader(String language) {
        this.language = language;
    }
}
