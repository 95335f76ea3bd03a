package d4;

import java.io.IOException;

/** Failure to parse media data. */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
