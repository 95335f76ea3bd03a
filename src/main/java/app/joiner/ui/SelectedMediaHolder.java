package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import o1.j1_2;

/**
 * Holder for selected-media cells, used by SelectedItemAdapter when mode is not 0. f fills the
 * fields after construction.
 */
public final class SelectedMediaHolder extends j1_2 {
    public TextView numberText;
    public ImageView removeButton;
    public ImageView thumbView;
    public View rootView;
    public SelectedMediaHolder(View itemView) {
        super(itemView);
    }
}
