/*
 * When the media player finishes, calls stopPlayback on the song editor; onCompletion is
 * synchronized on this listener, so two calls never overlap.
 */
package app.editor.workers;

import android.media.MediaPlayer;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongEditActivity activity;



    public PlaybackCompletionListener(SongEditActivity activityArg) {
        activity = activityArg;
    }



    @Override
    public synchronized void onCompletion(MediaPlayer disp) {
        activity.stopPlayback();
    }
}
