/*
 * Shows or hides the preview activity's pause/play view around the fades that DeferredTask starts.
 * Both modes make the view visible when a fade starts. Only mode 0, used by the hideOverlay
 * fade-out, makes it invisible when the fade ends, and mode 1, from showOverlay, leaves it
 * showing.
 */
package app.editor.workers;

import android.view.View;
import android.view.animation.Animation;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
	public final int mode;
	public final DeferredTask owner;

	public VisibilityAnimationListener(DeferredTask deferredTask, int mode) {
		this.mode = mode;
		owner = deferredTask;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		int mode = this.mode;
		DeferredTask owner = this.owner;
		switch (mode) {
			case 0: {
				VideoAnimationPreviewActivity videoAnimationPreviewActivity =
						(VideoAnimationPreviewActivity) owner.target;
				videoAnimationPreviewActivity.pausePlayView.setVisibility(View.VISIBLE);
				break;
			}
			default: {
				VideoAnimationPreviewActivity videoAnimationPreviewActivity =
						(VideoAnimationPreviewActivity) owner.target;
				videoAnimationPreviewActivity.pausePlayView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Without this, the fill-after alpha of 0 would leave the view transparent but still
		// counted as visible.
		switch (mode) {
			case 0: {
				VideoAnimationPreviewActivity videoAnimationPreviewActivity =
						(VideoAnimationPreviewActivity) owner.target;
				videoAnimationPreviewActivity.pausePlayView.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
