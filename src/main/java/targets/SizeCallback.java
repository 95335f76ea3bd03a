/*
 * Receives a width and height once a size is known.
 */
package targets;

public interface SizeCallback {
    void onSizeReady(int width, int height);
}
