package helpers;

import java.io.IOException;

/**
 * Keeps a read error to be thrown later.
 */
public class ErrorHolder {
    public IOException error;
}
