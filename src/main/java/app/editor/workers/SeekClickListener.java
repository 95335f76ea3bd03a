/*
 * Handles the song editor's play and skip buttons, chosen by type. Type 1 plays from
 * startPosition. Type 4 skips back 5 s while playing, or else focuses the start marker. Any other
 * type skips forward 5 s while playing, or else focuses the end marker.
 */
package app.editor.workers;

import android.view.View;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

public final class SeekClickListener implements View.OnClickListener {
    public final int type;
    public final SongEditActivity activity;

    public SeekClickListener(SongEditActivity activityArg, int type) {
        this.type = type;
        activity = activityArg;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                activity.startPlayback(activity.startPosition);
                return;
            }
            case 4:
                if (activity.isPlaying) {
                    // While playing, moves back 5 s but never before playStartMs. At 3000 with
                    // a start of 1000, 3000 - 5000 = -2000, so it seeks to 1000.
                    int newPos = activity.mediaPlayer.getCurrentPosition() - 5000;
                    int minPos = activity.playStartMs;
                    if (newPos < minPos) { newPos = minPos; }
                    activity.mediaPlayer.seekTo(newPos);
                } else {
                    // When nothing is playing, the button moves focus to the start marker and lets
                    // the activity react to that marker.
                    activity.startMarker.requestFocus();
                    activity.focusMarker(activity.startMarker);
                }

                return;
            // Every type other than 1 and 4, including 0, 2 and 3, comes here.
            default: {
                if (activity.isPlaying) {
                    // Moves forward 5 s, capped at playEndMs.
                    int newPos = activity.mediaPlayer.getCurrentPosition() + 5000;
                    int maxPos = activity.playEndMs;
                    // For example, at 58000 with playEndMs 60000, 63000 is capped to 60000.
                    if (newPos > maxPos) newPos = maxPos;
                    activity.mediaPlayer.seekTo(newPos);
                } else {
                    activity.endMarker.requestFocus();
                    activity.focusMarker(activity.endMarker);
                }
            }
        }
    }
}
