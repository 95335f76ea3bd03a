package app.mixer.selection;

import android.view.View;
import android.widget.ImageView;

import recycler.ItemHolder;

/**
 * One tile in SelectedImagesAdapter. Views are assigned in onCreateViewHolder.
 */
public final class SelectedViewHolder extends ItemHolder {

    public View clickArea;
    public ImageView thumbnail;
    public ImageView removeButton;
    public View root;

    public SelectedViewHolder(View view) {
        super(view);
    }
}
