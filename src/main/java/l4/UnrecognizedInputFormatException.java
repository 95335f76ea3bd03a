package l4;

import d4.ParserException;

/** No extractor could read the input. */
public class UnrecognizedInputFormatException extends ParserException {
    public UnrecognizedInputFormatException(String message) {
        super(message);
    }
}
