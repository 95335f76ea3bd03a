/*
 * Makes the play activity's play/pause button visible whenever an animation starts. When the
 * animation ends, mode 0 leaves the button showing, while any other mode sets it invisible, so the
 * button ends truly hidden rather than only drawn through the animation's alpha.
 */
package app.editor.workers;

import android.view.View;
import android.view.animation.Animation;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;

public final class VideoPlayVisibilityListener implements Animation.AnimationListener {
	public final int mode;
	public final VideoPlayActivity activity;

	public VideoPlayVisibilityListener(VideoPlayActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		int mode = this.mode;
		VideoPlayActivity activity = this.activity;
		switch (mode) {
			case 0: {
				activity.playPauseButton.setVisibility(View.VISIBLE);
				break;
			}
			default: {
				activity.playPauseButton.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		switch (mode) {
			case 0:
				return;
			default: {
				activity.playPauseButton.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
