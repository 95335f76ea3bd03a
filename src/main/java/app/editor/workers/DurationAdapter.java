/*
 * Shows the preview activity's speedOptions as a checkable list, one row per entry, each labelled
 * with its value to one decimal followed by Second. The row whose value equals the activity's
 * playbackSpeed is checked. Each row's click listener applies its value through
 * SpeedClickListener.
 */
package app.editor.workers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

public final class DurationAdapter extends RecyclerView.Adapter {
	public final VideoAnimationPreviewActivity activity;

	public DurationAdapter(VideoAnimationPreviewActivity context) {
		this.activity = context;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = activity.inflater.inflate(R.layout.joiner_duration_list_item, parent, false);
		DurationViewHolder holder = new DurationViewHolder(view);
		holder.label = view.findViewById(android.R.id.text1);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DurationViewHolder durationHolder = (DurationViewHolder) holder;
		VideoAnimationPreviewActivity activity = this.activity;

		// The label uses the default locale, so 1.5f reads "1.5 Second" or "1,5 Second". The check
		// uses exact float equality, so only a row holding exactly the current speed is checked.
		float speedItem = activity.speedOptions[position];
		String durationText = "Second";
		Object[] format = {Float.valueOf(speedItem)};
		durationHolder.label.setText(String.format("%.1f " + durationText, format));

		boolean isChecked = speedItem == activity.playbackSpeed;
		durationHolder.label.setChecked(isChecked);

		durationHolder.label.setOnClickListener(new SpeedClickListener(this, speedItem));
	}

	@Override
	public final int getItemCount() {
		return activity.speedOptions.length;
	}
}
