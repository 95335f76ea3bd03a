/*
 * An empty interface with no methods, serving only as a type.
 */
package app.data;

public interface ModelDelegate {
}
