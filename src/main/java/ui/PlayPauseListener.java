package ui;

/**
 * Told by MyVideoView when its playback starts or pauses.
 */
public interface PlayPauseListener {
    void onVideoPlay();

    void onVideoPause();
}
