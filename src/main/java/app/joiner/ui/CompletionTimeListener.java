/*
 * Records the wall-clock time when a MediaPlayer finishes into the shared static
 * PlaybackTimes.lastCompletionMillis.
 */
package app.joiner.ui;

import android.media.MediaPlayer;

public final class CompletionTimeListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        PlaybackTimes.lastCompletionMillis = System.currentTimeMillis();
    }
}
