/*
 * Handles clicks on the slow-conversion screen: variant 0 behaves as back, and any other variant
 * pauses running playback before starting the conversion.
 */
package app.ui.video;

import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;

import java.io.IOException;

public final class ConvertSlowClickListener implements View.OnClickListener {
   public final ConvertSlowVideoActivity activity;
   public final int variant;

   public ConvertSlowClickListener(ConvertSlowVideoActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      ConvertSlowVideoActivity activity = this.activity;
      switch(variant) {
      case 0:
         activity.onBackPressed();
         break;
      default:
         if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.isPlaying = false;
            activity.playButton.setVisibility(View.VISIBLE);
         }
         try {
            activity.convertVideo();
         } catch (IOException e) {
            // onClick cannot throw a checked exception, so a failed conversion surfaces on the
            // main thread as an unchecked RuntimeException that carries the IOException as its
            // cause.
            throw new RuntimeException(e);
         }
      }

   }
}
