/*
 * Applies one speed option when its row is tapped. The speed goes to both the activity and its
 * globals, and every row is bound again so the check mark moves. Then hideOverlay resumes playback
 * and reschedules playController with the new speed.
 */
package app.editor.workers;

import android.view.View;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

public final class SpeedClickListener implements View.OnClickListener {
	public final float speed;
	public final DurationAdapter adapter;

	public SpeedClickListener(DurationAdapter adapter, float speed) {
		this.adapter = adapter;
		this.speed = speed;
	}

	@Override
	public void onClick(View view) {
		DurationAdapter adapter = this.adapter;
		VideoAnimationPreviewActivity activity = adapter.activity;
		float speed = this.speed;

		activity.playbackSpeed = speed;
		activity.globals.playbackSpeed = speed;
		adapter.notifyDataSetChanged();
		activity.playController.hideOverlay();
	}
}
