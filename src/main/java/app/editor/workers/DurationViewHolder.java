/*
 * Row holder for DurationAdapter; label stays null until the adapter sets it right after
 * construction.
 */
package app.editor.workers;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DurationViewHolder extends RecyclerView.ViewHolder {
	public CheckedTextView label;

	public DurationViewHolder(View view) {
		super(view);
	}
}
