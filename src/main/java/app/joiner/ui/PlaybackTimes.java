/*
 * Static holder for playback timestamps shared between classes; CompletionTimeListener writes
 * lastCompletionMillis, and it also carries startMillis and the fixed byte table encodedBytes.
 */
package app.joiner.ui;

public abstract class PlaybackTimes {
    public static long lastCompletionMillis;
    public static long startMillis;
    public static final byte[] encodedBytes = {-1, -5, 16, -60, 0, 3, -127, -12, 1, 38, 96, 0, 64, 32, 89, -128, 35, 72, 0, 9, 116, 0, 1, 18, 3, -1, -1, -1, -1, -2, -97, 99, -65, -47, 122, 63, 93, 1, -1, -1, -1, -1, -2, -115, -83, 108, 49, 66, -61, 2, -57, 12, 9, -122, -125, -88, 122, 58, 104, 76, 65, 77, 69, 51, 46, 57, 56, 46, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
