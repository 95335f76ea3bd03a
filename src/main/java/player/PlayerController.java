package player;

import android.os.Handler;

import androidx.activity.ScreenRunnable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

/**
 * Joins the crop screen's player to the screen. Each player event reports the position to listener;
 * the first report with a known duration also goes to onFirstTimeUpdate. While the player is set to
 * play, progressUpdater reports again every 50 ms.
 */
public final class PlayerController implements Player.Listener {
    public SimpleExoPlayer player;
    public Handler handler;
    public final ScreenRunnable progressUpdater = new ScreenRunnable(21, this);
    public PlayerCallback listener;
    public boolean durationReported;

    public final void updateProgress() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (listener != null) {
            if (!durationReported && duration != C.TIME_UNSET) {
                durationReported = true;
                listener.onFirstTimeUpdate(duration, position);
            }
            listener.onProgressUpdate(position, duration == C.TIME_UNSET ? 0 : duration, player.getBufferedPosition());
        }
        handler.removeCallbacks(progressUpdater);
        int state = player.getPlaybackState();
        if (player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            handler.postDelayed(progressUpdater, 50L);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        updateProgress();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        updateProgress();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updateProgress();
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        updateProgress();
    }
}
