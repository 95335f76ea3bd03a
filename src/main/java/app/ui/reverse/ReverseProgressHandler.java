package app.ui.reverse;

import android.os.Handler;
import android.os.Message;

import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;

/**
 * Polls the reverse screen's playback every 50 ms while it plays. pending is reset whenever a
 * message is handled, before any reschedule.
 */
public final class ReverseProgressHandler extends Handler {
    public final Reverse_VideoReverseActivity activity;
    public boolean pending = false;

    public ReverseProgressHandler(Reverse_VideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.pending = false;
        if (activity.videoView.isPlaying()) {
            sendEmptyMessageDelayed(0, 50L);
        }
    }
}
