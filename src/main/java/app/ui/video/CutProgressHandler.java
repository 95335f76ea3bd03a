/*
 * Polls cut-screen playback every 50 ms, keeping the seek bar thumb at the current position until
 * playback stops or reaches the slice's right progress, then pauses if needed.
 */
package app.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import app.media.ErrorRunnable;

public final class CutProgressHandler extends Handler {
   public final CutVideoActivity activity;
   /**
    * Reset to false whenever a message is handled.
    */
   public boolean pending = false;
   /**
    * Posted back to this handler for each following tick.
    */
   public final ErrorRunnable pollRunnable;

   public CutProgressHandler(CutVideoActivity activity) {
      this.activity = activity;
      this.pollRunnable = new ErrorRunnable(this, 17, activity);
   }

   @Override
   public final void handleMessage(Message message) {
      this.pending = false;
      CutVideoActivity activity = this.activity;
      activity.seekBar.showThumbAt(activity.videoView.getCurrentPosition());
      // For example, a right progress of 3000 ms keeps polling at 2950 ms but stops at 3000 ms.
      if (activity.videoView.isPlaying() && activity.videoView.getCurrentPosition() < activity.seekBar.getRightProgress()) {
         this.postDelayed(this.pollRunnable, 50L);
      } else {
         if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.isPlaying = false;
            activity.playButton.setVisibility(View.VISIBLE);
         }

         // Unblocks the slice and hides the playback thumb whenever polling stops.
         activity.seekBar.setSliceBlocked(false);
         activity.seekBar.hideThumb();
      }
   }
}
