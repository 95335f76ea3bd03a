/*
 * An empty interface declaring no methods; it only names a type.
 */
package app.data;

public interface TypedFactory {
}
