package app.mixer.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/**
 * One video tile in FolderImagesAdapter. The view fields are set in onCreateViewHolder.
 */
public final class FolderItemViewHolder extends ItemHolder {

    public ImageView thumbnail;
    public View clickArea;
    public View root;
    public TextView title;

    public FolderItemViewHolder(View view) {
        super(view);
    }
}
