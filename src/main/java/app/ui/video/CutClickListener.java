/*
 * Handles clicks on the cut screen: variant 0 behaves as back, and any other variant logs, pauses
 * running playback and starts the cut.
 */
package app.ui.video;

import android.util.Log;
import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;

public final class CutClickListener implements View.OnClickListener {
   public final CutVideoActivity activity;
   public final int variant;

   public CutClickListener(CutVideoActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      CutVideoActivity activity = this.activity;
      switch(variant) {
      case 0:
         activity.onBackPressed();
         break;
      default:
         // Logged at error level with an empty tag on every cut request.
         Log.e("", "Trim Video Converted");
         if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            // The cut screen's flag is isPlaying.
            activity.isPlaying = false;
            activity.playButton.setVisibility(View.VISIBLE);
         }
         // Runs whether or not the video was playing; the pause above only happens when it was.
         activity.cutVideo();
      }

   }
}
