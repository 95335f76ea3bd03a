package payload;

/**
 * Reads PES packets and hands their data to the given stream reader.
 */
public final class PesReader implements PayloadReader {
    public final Object reader;

    public PesReader(Object reader) {
        this.reader = reader;
    }
}
