package payload;

/**
 * Reads the payload of one transport stream.
 */
public interface PayloadReader {
}
