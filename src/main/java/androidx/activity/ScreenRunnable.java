package androidx.activity;

import android.view.View;

import app.editor.workers.BackgroundWorker;
import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.Activity_Splash;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import player.PlayerController;

/**
 * One Runnable class for many screens: kind selects the branch, and target must have the type
 * that branch casts to.
 */
public final class ScreenRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                // Back from opening the app's settings page: the splash stays, and its start image
                // checks the permissions again on the next tap.
                break;
            case 12: {
                // The splash delay is over: the spinner gives way to the start image.
                Activity_Splash splash = (Activity_Splash) target;
                splash.loadingView.setVisibility(View.GONE);
                splash.startImage.setVisibility(View.VISIBLE);
                break;
            }
            case 15: {
                // Change music: the default song is copied, so its player starts with the video.
                VideoAnimationPreviewActivity preview = (VideoAnimationPreviewActivity) ((BackgroundWorker) target).target;
                preview.prepareMediaPlayer();
                preview.playController.hideOverlay();
                break;
            }
            case 21:
                // Crop screen: report the player's position again while it plays.
                ((PlayerController) target).updateProgress();
                break;
            case 16: {
                // The player's progress tick: the seek bar and the current time follow the video
                // every 100 ms while it plays.
                VideoPlayActivity activity = (VideoPlayActivity) target;
                activity.lastPosition = (long) activity.videoView.getCurrentPosition();
                activity.seekBar.setProgress(activity.lastPosition.intValue());
                activity.currentTimeView.setText(MixerStorage.formatDuration(activity.lastPosition));
                if (activity.videoView.isPlaying()) {
                    activity.handler.postDelayed(this, 100);
                }
                break;
            }
            default:
                break;
        }
    }
}
