/*
 * Configures an editor screen once its MediaPlayer is prepared, choosing the screen by the variant
 * given at construction. Most variants attach a click handler to the play button. The fast, slow
 * and cut screens also set their slice seek bar to span 0 through the duration and install a
 * change listener. Variant 5 seeks to 100 ms and fills the player screen's seek bar and time
 * labels, and any other value resizes the reverse screen's video view to fit its container.
 */
package app.ui.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;
import app.compat.ClickHandler;
import app.compat.ProgressCallback;
import app.media.dispatch.EventDispatcher;
import app.mixer.selection.MixerStorage;
import selector.ScreenCallback;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   /**
    * 0 compress, 1 fast, 2 slow, 3 cut, 4 format conversion, 5 video player, and any other value
    * reverse; the target must match.
    */
   public final int variant;
   public final ProgressCallback target;

   public PreparedListener(ProgressCallback target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      int variant = this.variant;
      ProgressCallback target = this.target;
      switch(variant) {
      case 0:
         ((CompressVideoActivity)target).playButton.setOnClickListener(new ClickHandler(4, this));
         break;
      case 1: {
         ConvertFastVideoActivity activity = (ConvertFastVideoActivity)target;
         activity.sliceSeekBar.setSeekBarChangeListener(new EventDispatcher(14, this));
         ConvertFastVideoActivity.formatTime(player.getDuration());
         // With a 12000 ms clip, the slice becomes 0–12000 ms with a minimum gap of 0, so the
         // whole video is selected.
         activity.sliceSeekBar.setMaxValue(player.getDuration());
         activity.sliceSeekBar.setLeftProgress(0);
         activity.sliceSeekBar.setRightProgress(player.getDuration());
         activity.sliceSeekBar.setProgressMinDiff(0);
         activity.playButton.setOnClickListener(new ClickHandler(5, this));
         break;
      }
      case 2: {
         ConvertSlowVideoActivity activity = (ConvertSlowVideoActivity)target;
         activity.seekBar.setSeekBarChangeListener(new EventDispatcher(15, this));
         ConvertSlowVideoActivity.formatTime(player.getDuration());
         // Same range setup as the fast screen: the max and the right edge equal the duration, and
         // the left edge is 0.
         activity.seekBar.setMaxValue(player.getDuration());
         activity.seekBar.setLeftProgress(0);
         activity.seekBar.setRightProgress(player.getDuration());
         activity.seekBar.setProgressMinDiff(0);
         activity.playButton.setOnClickListener(new ClickHandler(6, this));
         break;
      }
      case 3: {
         CutVideoActivity activity = (CutVideoActivity)target;
         // Same slice setup, but this change listener is a ScreenCallback rather than an
         // EventDispatcher.
         activity.seekBar.setSeekBarChangeListener(new ScreenCallback(16, this));
         CutVideoActivity.formatDuration(player.getDuration());
         activity.seekBar.setMaxValue(player.getDuration());
         activity.seekBar.setLeftProgress(0);
         activity.seekBar.setRightProgress(player.getDuration());
         activity.seekBar.setProgressMinDiff(0);
         activity.playButton.setOnClickListener(new ClickHandler(7, this));
         break;
      }
      case 4:
         ((ConvertVideoFormatActivity)target).playButton.setOnClickListener(new ClickHandler(9, this));
         break;
      case 5: {
         // Seeks to 100 ms before the labels are filled, so the current-time label reads the
         // position reported after this request.
         player.seekTo(100);
         VideoPlayActivity activity = (VideoPlayActivity)target;
         // The seek bar's max is the duration in milliseconds, so its progress maps directly to
         // player positions.
         activity.seekBar.setMax(player.getDuration());
         player.getDuration();
         int seconds = player.getDuration() / 1000;
         activity.currentTimeView.setText(MixerStorage.formatDuration(player.getCurrentPosition()));
         activity.totalTimeView.setText(MixerStorage.formatDuration(player.getDuration()));
         break;
      }
      default: {
         // Fit the video inside its container while keeping the aspect ratio
         float videoRatio = (float) player.getVideoWidth() / player.getVideoHeight();
         Reverse_VideoReverseActivity activity = (Reverse_VideoReverseActivity)target;
         float containerWidth = activity.videoContainer.getWidth();
         float containerHeight = activity.videoContainer.getHeight();
         ViewGroup.LayoutParams layoutParams = activity.videoView.getLayoutParams();
         int height;
         // Compares aspect ratios. A 1920x1080 video (1.78) in a 1080x1920 container (0.56) is
         // wider, so the width becomes 1080 and the height 1080/1.78 = 607. A 720x1280 video
         // (0.56) in a 1080x1200 container (0.9) gets a height of 1200 and a width of 675.
         if (videoRatio > containerWidth / containerHeight) {
            layoutParams.width = (int) containerWidth;
            height = (int) (containerWidth / videoRatio);
         } else {
            layoutParams.width = (int) (videoRatio * containerHeight);
            height = (int) containerHeight;
         }
         layoutParams.height = height;
         // Reassigning the params makes the view lay out again at the new size.
         activity.videoView.setLayoutParams(layoutParams);
         activity.playButton.setOnClickListener(new ClickHandler(12, this));
      }
      }

   }
}
