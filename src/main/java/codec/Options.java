package codec;

/**
 * Options of one load.
 */
public final class Options {
}
