package app.codec;

/**
 * A decoder that was tried.
 */
public final class CodecInfo {
    public String name;
}
