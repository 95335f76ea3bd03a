/*
 * Holds the view references of one folder row, including its selection checkbox;
 * FolderAdapter.onCreateViewHolder fills these fields after construction.
 */
package app.mixer.selection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBox;
    public ImageView thumbnail;
    public View clickArea;
    public View root;
    public TextView title;

    public FolderViewHolder(View view) {
        super(view);
    }
}
