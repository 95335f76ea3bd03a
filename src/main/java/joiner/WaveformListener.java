package joiner;

/**
 * What the song editor's waveform reports: a drag or tap (x in the view) and each redraw.
 */
public interface WaveformListener {
    void waveformTouchStart(float x);

    void waveformTouchMove(float x);

    void waveformTouchEnd();

    void waveformDraw();
}
