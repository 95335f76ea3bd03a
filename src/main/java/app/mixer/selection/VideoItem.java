package app.mixer.selection;

/**
 * One saved video of the album: its title, file path and duration in milliseconds.
 */
public final class VideoItem {
    public String title;
    public String path;
    public long durationMs;
}
