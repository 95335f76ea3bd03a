package payload;

/**
 * Reads sections and hands them to the given section reader.
 */
public final class SectionReader implements PayloadReader {
    public final Object reader;

    public SectionReader(Object reader) {
        this.reader = reader;
    }
}
