package payload;

/**
 * Reads an AC-4 audio stream.
 */
public final class Ac4Reader {
    public final String language;

    public Ac4Reader(String language) {
        this.language = language;
    }
}
