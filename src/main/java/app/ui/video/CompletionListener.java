/*
 * Handles the end of playback for seven editor screens through one MediaPlayer completion
 * callback, choosing the screen by the variant fixed at construction. Variants 0 through 4, and
 * every value outside 0–5, pause the screen's video view, clear its playing flag and show the play
 * button again with the play drawable. Variant 5 marks the player screen complete, stops its
 * progress updates and writes the full duration into both time labels. The target is cast to the
 * screen class that matches the variant, so a mismatched pair fails with a ClassCastException when
 * playback completes.
 */
package app.ui.video;

import android.media.MediaPlayer;
import android.view.View;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;
import app.compat.ProgressCallback;
import app.mixer.selection.MixerStorage;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   /**
    * Picks the branch in onCompletion: 0 compress, 1 fast, 2 slow, 3 cut, 4 format conversion, 5
    * video player, and any other value the reverse screen.
    */
   public final int variant;
   /**
    * Screen that receives the reset; it is held as a ProgressCallback and cast according to the
    * variant.
    */
   public final ProgressCallback target;

   public CompletionListener(ProgressCallback target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      int variant = this.variant;
      ProgressCallback target = this.target;
      switch(variant) {
      case 0: {
         CompressVideoActivity activity = (CompressVideoActivity)target;
         activity.videoView.pause();
         activity.isPlayingFlag = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
         break;
      }
      case 1: {
         ConvertFastVideoActivity activity = (ConvertFastVideoActivity)target;
         activity.videoView.pause();
         activity.isPlaying = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
         break;
      }
      case 2: {
         ConvertSlowVideoActivity activity = (ConvertSlowVideoActivity)target;
         activity.videoView.pause();
         activity.isPlaying = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
         break;
      }
      case 3: {
         CutVideoActivity activity = (CutVideoActivity)target;
         activity.videoView.pause();
         activity.isPlaying = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
         break;
      }
      case 4: {
         ConvertVideoFormatActivity activity = (ConvertVideoFormatActivity)target;
         activity.videoView.pause();
         activity.isPlaying = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
         break;
      }
      case 5: {
         VideoPlayActivity activity = (VideoPlayActivity)target;
         activity.isCompleted = true;
         // Removes pending posts of progressUpdater from the screen's handler, so no queued update
         // runs after completion.
         activity.handler.removeCallbacks(activity.progressUpdater);
         // Both labels receive the total duration, so at the end the current-time label matches
         // the total.
         activity.currentTimeView.setText(MixerStorage.formatDuration(player.getDuration()));
         activity.totalTimeView.setText(MixerStorage.formatDuration(player.getDuration()));
         break;
      }
      default: {
         player.start();
         // Reached for any variant outside 0–5, so the target must be the reverse screen.
         Reverse_VideoReverseActivity activity = (Reverse_VideoReverseActivity)target;
         activity.videoView.pause();
         activity.isPlayingFlag = false;
         activity.playButton.setBackgroundResource(R.drawable.play);
         activity.playButton.setVisibility(View.VISIBLE);
      }
      }

   }
}
