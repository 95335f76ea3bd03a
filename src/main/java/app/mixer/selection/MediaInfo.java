/*
 * Plain holder of a title, a file path and durationMs.
 */
package app.mixer.selection;

public final class MediaInfo {
    public String title;
    public String path;
    public long durationMs;
}
