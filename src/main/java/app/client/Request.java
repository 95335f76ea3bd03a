/*
 * An empty interface declaring no methods, usable as a type tag.
 */
package app.client;

public interface Request {
}
