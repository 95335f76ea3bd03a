/*
 * Turns a fling on the waveform into scrolling in the owning SongEditActivity: it ends dragging,
 * makes the current scroll offset the new viewport offset, stores the horizontal velocity negated,
 * so a leftward fling gives a positive value, and redraws. The waveform's listener must be a
 * SongEditActivity; returning true consumes the fling.
 */
package app.joiner.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer.WaveformView;

public final class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WaveformView waveform;
    public WaveformFlingListener(WaveformView waveformView) {
        super();
        this.waveform = waveformView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        SongEditActivity activity = (SongEditActivity) waveform.listener;
        activity.isDragging = false;
        activity.viewportOffset = activity.scrollOffset;
        activity.scrollVelocity = (int) -velocityX;
        activity.updateDisplay();
        return true;
    }
}
