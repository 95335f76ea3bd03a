/*
 * An interface with one no-argument method, apply, that returns nothing.
 */
package app.insets;

public interface InsetsHandler {
    void apply();
}
