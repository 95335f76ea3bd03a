package app.ui.format;

import android.os.Handler;
import android.os.Message;

import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;

/**
 * Polls the format screen's playback every 50 ms while it plays, like the compress screen's
 * handler. pending is reset whenever a message is handled.
 */
public final class ConvertFormatProgressHandler extends Handler {
    public final ConvertVideoFormatActivity activity;
    public boolean pending = false;

    public ConvertFormatProgressHandler(ConvertVideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.pending = false;
        if (activity.videoView.isPlaying()) {
            this.pending = true;
            sendEmptyMessageDelayed(0, 50L);
        }
    }
}
