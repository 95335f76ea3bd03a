/*
 * Reports play and pause to a PlayPauseListener. Each callback runs after the VideoView has acted,
 * and nothing is sent while no listener is set.
 */
package audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import ui.PlayPauseListener;

/**
 * A VideoView that tells its listener when playback starts and when it pauses.
 */
public class MyVideoView extends VideoView {
    private PlayPauseListener listener;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // The listener is told after super.start, so it sees the view already playing.
        super.start();
        if (listener != null) {
            listener.onVideoPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onVideoPause();
        }
    }
}
