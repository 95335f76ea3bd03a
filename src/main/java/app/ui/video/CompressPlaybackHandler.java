/*
 * Polls the compress screen's video view while it plays: each message clears pending and, if
 * playback continues, reposts pollRunnable on this handler after 50 ms.
 */
package app.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import app.media.ErrorRunnable;

public final class CompressPlaybackHandler extends Handler {
   public final CompressVideoActivity activity;
   /**
    * Reset to false at the start of every handleMessage call.
    */
   public boolean pending = false;
   /**
    * Built once with this handler and the screen, and reposted on every tick that finds the video
    * playing.
    */
   public final ErrorRunnable pollRunnable;

   public CompressPlaybackHandler(CompressVideoActivity activity) {
      this.activity = activity;
      this.pollRunnable = new ErrorRunnable(this, 14, activity);
   }

   @Override
   public final void handleMessage(Message message) {
      this.pending = false;
      CompressVideoActivity activity = this.activity;
      // Keep polling every 50 ms while the video plays
      if (activity.videoView.isPlaying()) {
         this.postDelayed(this.pollRunnable, 50L);
      } else {
         if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.isPlayingFlag = false;
            activity.playButton.setVisibility(View.VISIBLE);
         }

      }
   }
}
