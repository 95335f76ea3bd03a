/*
 * One click listener class serves both toolbar buttons of the format screen, and the action code
 * fixed at construction decides which branch runs.
 */
package controls;

import android.view.View;

import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;

/**
 * The format screen's toolbar: action 0 goes back, any other value pauses the preview and starts
 * the conversion.
 */
public final class NavClickListener implements View.OnClickListener {
    public final ConvertVideoFormatActivity activity;
    public final int action;

    public NavClickListener(ConvertVideoFormatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Pausing first keeps the preview from playing during the conversion, and
                // isPlaying and the visible play button are reset so the screen's state matches
                // the paused video.
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.isPlaying = false;
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                activity.startConversion();
        }
    }
}
