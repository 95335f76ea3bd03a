package pool;

/**
 * Pool of byte arrays a header parser may use.
 */
public class DecodeOptions {
}
