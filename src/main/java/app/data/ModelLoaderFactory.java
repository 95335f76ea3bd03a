/*
 * An empty interface with no methods, usable only as a type.
 */
package app.data;

public interface ModelLoaderFactory {
}
