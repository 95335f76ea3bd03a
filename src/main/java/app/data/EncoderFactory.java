/*
 * An empty interface declaring no methods, usable as a type tag.
 */
package app.data;

public interface EncoderFactory {
}
