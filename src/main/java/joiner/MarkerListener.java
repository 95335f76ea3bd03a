package joiner;

import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer.MarkerView;

/**
 * What a trim marker of the song editor reports: a drag (x on the screen) and gaining focus.
 */
public interface MarkerListener {
    void markerTouchStart(MarkerView marker, float x);

    void markerTouchMove(MarkerView marker, float x);

    void markerTouchEnd(MarkerView marker);

    void focusMarker(MarkerView marker);
}
