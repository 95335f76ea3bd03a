/*
 * Moves the playback thumb on the fast screen's slice seek bar every 50 ms while the video plays
 * inside the selected slice. When polling ends, it pauses any playback still running, unblocks the
 * slice and hides the thumb.
 */
package app.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import app.media.ErrorRunnable;

public final class ConvertFastProgressHandler extends Handler {
   public final ConvertFastVideoActivity activity;
   public boolean pending = false;
   public final ErrorRunnable pollRunnable;

   public ConvertFastProgressHandler(ConvertFastVideoActivity activity) {
      this.activity = activity;
      this.pollRunnable = new ErrorRunnable(this, 15, activity);
   }

   @Override
   public final void handleMessage(Message message) {
      this.pending = false;
      ConvertFastVideoActivity activity = this.activity;
      // Moves the thumb to the current position on every tick, including the last one.
      activity.sliceSeekBar.showThumbAt(activity.videoView.getCurrentPosition());
      // Polling stops at the slice end: with a right progress of 8000 ms, a tick at 8020 ms takes
      // the else branch and pauses.
      if (activity.videoView.isPlaying() && activity.videoView.getCurrentPosition() < activity.sliceSeekBar.getRightProgress()) {
         this.postDelayed(this.pollRunnable, 50L);
      } else {
         if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.isPlaying = false;
            activity.playButton.setVisibility(View.VISIBLE);
         }

         // Unblocks the slice and hides the playback thumb once polling stops, including after a
         // manual pause.
         activity.sliceSeekBar.setSliceBlocked(false);
         activity.sliceSeekBar.hideThumb();
      }
   }
}
