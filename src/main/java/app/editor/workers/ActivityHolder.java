package app.editor.workers;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

/**
 * Keeps a reference to the preview activity for callbacks that need it.
 */
public final class ActivityHolder {
	public final VideoAnimationPreviewActivity activity;

	public ActivityHolder(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
		activity = videoAnimationPreviewActivity;
	}

}
