/*
 * Holds one list row; the constructor leaves checkBox null, so whoever binds the row must assign
 * it.
 */
package app.editor.workers;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;



    public CheckBoxViewHolder(View view) {
        super(view);
    }
}
