package app.editor.workers;

import android.view.View;
import android.widget.CheckedTextView;

import app.list.ItemHolder;

/**
 * Row holder. label is set by DurationAdapter after inflating, not here.
 */
public final class DurationViewHolder extends ItemHolder {
	public CheckedTextView label;

	public DurationViewHolder(View view) {
		super(view);
	}
}
