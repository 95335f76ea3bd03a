package app.media;

import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;

/**
 * Touch on an editor screen's video; kind selects the screen and target must be its activity.
 * Kind 6, reverse: a touch on the playing video pauses it and shows the play button again.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public VideoTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 6: {
                Reverse_VideoReverseActivity activity = (Reverse_VideoReverseActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlayingFlag = false;
                }
                return true;
            }
            case 1: {
                // Compress: the same on the compress screen.
                CompressVideoActivity activity = (CompressVideoActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlayingFlag = false;
                }
                return true;
            }
            case 5: {
                // Format: the same on the format screen.
                ConvertVideoFormatActivity activity = (ConvertVideoFormatActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlaying = false;
                }
                return true;
            }
            case 2: {
                // Fast: the same on the fast-motion screen.
                ConvertFastVideoActivity activity = (ConvertFastVideoActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlaying = false;
                }
                return true;
            }
            case 3: {
                // Slow: the same on the slow-motion screen.
                ConvertSlowVideoActivity activity = (ConvertSlowVideoActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlaying = false;
                }
                return true;
            }
            case 4: {
                // Cut: the same on the trim screen.
                CutVideoActivity activity = (CutVideoActivity) target;
                if (pausePlaying(activity.videoView, activity.playButton)) {
                    activity.isPlaying = false;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Pauses the video if it plays and shows the play button again; true when it was playing. */
    private static boolean pausePlaying(VideoView videoView, View playButton) {
        if (!videoView.isPlaying()) {
            return false;
        }
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
        return true;
    }
}
