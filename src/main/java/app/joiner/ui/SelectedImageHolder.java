package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one selected-item cell. SelectedItemAdapter.onCreateViewHolder fills the fields after construction.
 */
public final class SelectedImageHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView removeButton;
    public TextView numberText;
    public ImageView thumbView;
    public SelectedImageHolder(View itemView) {
        super(itemView);
    }
}
