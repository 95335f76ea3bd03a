package player;

/**
 * What the crop screen's player reports to its screen: the duration once it is first known, and the
 * position (with duration and buffered position) on every player event and while playing.
 */
public interface PlayerCallback {
    void onProgressUpdate(long currentPosition, long duration, long bufferedPosition);

    void onFirstTimeUpdate(long duration, long currentPosition);
}
