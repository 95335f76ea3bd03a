/*
 * Holds one selected-video cell's views; SelectedImagesAdapter fills the fields and toggles root
 * visibility for padding cells.
 */
package app.mixer.selection;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectedViewHolder extends RecyclerView.ViewHolder {

    public View clickArea;
    public ImageView thumbnail;
    public ImageView removeButton;
    public View root;

    public SelectedViewHolder(View view) {
        super(view);
    }
}
