package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for selected-media cells, used by SelectedItemAdapter when mode is not 0. onCreateViewHolder fills the
 * fields after construction.
 */
public final class SelectedMediaHolder extends RecyclerView.ViewHolder {
    public TextView numberText;
    public ImageView removeButton;
    public ImageView thumbView;
    public View rootView;
    public SelectedMediaHolder(View itemView) {
        super(itemView);
    }
}
