/*
 * Handles clicks on the fast-conversion screen: variant 0 behaves as back, and any other variant
 * pauses running playback and then opens the confirm dialog.
 */
package app.ui.video;

import android.view.View;

import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import dialog.ConfirmDialog;
import selector.ScreenCallback;

public final class ConvertFastClickListener implements View.OnClickListener {
   public final ConvertFastVideoActivity activity;
   public final int variant;

   public ConvertFastClickListener(ConvertFastVideoActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      ConvertFastVideoActivity activity = this.activity;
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
         // The callback goes into a static field before show so the dialog can read it, and it
         // replaces whatever callback was stored there before.
         ConfirmDialog.callback = new ScreenCallback(14, this);
         ConfirmDialog.show(activity);
      }

   }
}
