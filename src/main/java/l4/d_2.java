package l4;

import d4.ParserException;

/** No extractor could read the input. */
public class d_2 extends ParserException {
    public d_2(String message) {
        super(message);
    }
}
