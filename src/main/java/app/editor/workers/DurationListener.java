/*
 * When the player is prepared, stores its duration in milliseconds on the song and then stops the
 * player, which is used for nothing else.
 */
package app.editor.workers;

import android.media.MediaPlayer;

import app.mixer.selection.MediaInfo;

public final class DurationListener implements MediaPlayer.OnPreparedListener {
	public final MediaInfo song;

	public DurationListener(MediaInfo mediaInfo) {
		song = mediaInfo;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		long duration = mediaPlayer.getDuration();
		song.durationMs = duration;
		mediaPlayer.stop();
	}
}
