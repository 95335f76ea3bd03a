package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import o1.j1_2;

/**
 * Holder for one selected-item cell. SelectedItemAdapter.f fills the fields after construction.
 */
public final class SelectedImageHolder extends j1_2 {
    public View rootView;
    public ImageView removeButton;
    public TextView numberText;
    public ImageView thumbView;
    public SelectedImageHolder(View itemView) {
        super(itemView);
    }
}
