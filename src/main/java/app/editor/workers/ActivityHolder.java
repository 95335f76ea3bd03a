package app.editor.workers;

import android.view.View;

import androidx.annotation.NonNull;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a reference to the preview activity for callbacks that need it; it is the preview's
 * bottom sheet callback, which leaves the sheet's moves to the behaviour.
 */
public final class ActivityHolder extends BottomSheetBehavior.BottomSheetCallback {
	public final VideoAnimationPreviewActivity activity;

	public ActivityHolder(VideoAnimationPreviewActivity videoAnimationPreviewActivity) {
		activity = videoAnimationPreviewActivity;
	}

	@Override
	public void onStateChanged(@NonNull View bottomSheet, int newState) {
	}

	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset) {
	}

}
