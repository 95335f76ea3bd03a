/*
 * Lists songs for the song edit screen, with each row a checkbox that shows the song's path.
 * Checked state lives in checkedItems, keyed by position, rather than in the rows, so a recycled
 * view gets the right state when it is bound again. Clicks go to a ClickRouter that carries the
 * row's position.
 */
package app.editor.workers;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

import app.mixer.selection.MediaInfo;

import java.util.ArrayList;

public final class SongListAdapter extends RecyclerView.Adapter {
	public final ArrayList songs;
	/**
	 * Starts at 0, matching the first row that the constructor marks checked.
	 */
	public int selectedPosition = 0;
	public final SparseBooleanArray checkedItems = new SparseBooleanArray();
	public final SongEditActivity activity;

	public SongListAdapter(SongEditActivity activity, ArrayList songs) {
		this.activity = activity;
		this.songs = songs;

		// The first song starts checked; if songs is empty, this entry matches no row.
		checkedItems.put(0, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.joiner_music_list_items, parent, false);
		CheckBoxViewHolder holder = new CheckBoxViewHolder(view);
		holder.checkBox = view.findViewById(R.id.radioMusicName);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CheckBoxViewHolder checkBoxHolder = (CheckBoxViewHolder) holder;

		MediaInfo song = (MediaInfo) songs.get(position);
		checkBoxHolder.checkBox.setText(song.path);

		// Positions that are not in the array read as unchecked.
		boolean isChecked = checkedItems.get(position, false);
		checkBoxHolder.checkBox.setChecked(isChecked);

		checkBoxHolder.checkBox.setOnClickListener(new ClickRouter(this, position, 0));
	}

	@Override
	public int getItemCount() {
		return songs.size();
	}
}
