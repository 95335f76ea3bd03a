package d4;

import java.io.IOException;

/** Failure to parse media data. */
public class f0_2 extends IOException {
    public f0_2(String message) {
        super(message);
    }
}
