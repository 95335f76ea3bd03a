/*
 * Declares a callback that receives an integer start and end pair.
 */
package app.ui.video;

public interface ValueCallback {
   void notifyRange(int start, int end);
}
