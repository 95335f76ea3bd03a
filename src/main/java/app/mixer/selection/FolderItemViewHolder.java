/*
 * Holds the view references of one folder-content cell; FolderImagesAdapter.onCreateViewHolder
 * fills them after construction.
 */
package app.mixer.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public View clickArea;
    public View root;
    public TextView title;

    public FolderItemViewHolder(View view) {
        super(view);
    }
}
