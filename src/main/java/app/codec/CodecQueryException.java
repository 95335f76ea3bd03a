/*
 * Checked exception carrying a message and cause; DecoderInitException's second constructor wraps
 * it.
 */
package app.codec;

public final class CodecQueryException extends Exception {
    public CodecQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
