/*
 * Handles two buttons of CompressVideoActivity: action 0 runs back navigation, and any other value
 * starts compression. Before compressing, it pauses a playing preview and resets isPlayingFlag and
 * the play button so the screen shows a paused state. compressVideo runs whether or not the video
 * was playing.
 */
package app.ui.video;

import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final CompressVideoActivity activity;

    public ActivityClickListener(CompressVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CompressVideoActivity activity = this.activity;
                activity.onBackPressed();
                return;
            default:
                CompressVideoActivity activity1 = this.activity;
                if (activity1.videoView.isPlaying()) {
                    activity1.videoView.pause();
                    activity1.isPlayingFlag = false;
                    activity1.playButton.setVisibility(View.VISIBLE);
                }
                activity1.compressVideo();
        }
    }
}
