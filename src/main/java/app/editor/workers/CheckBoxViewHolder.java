package app.editor.workers;

import android.view.View;
import android.widget.CheckBox;

import o1.j1_2;

/**
 * The constructor does not set checkBox, so code that binds the view must assign it.
 */
public final class CheckBoxViewHolder extends j1_2 {
    public CheckBox checkBox;



    public CheckBoxViewHolder(View view) {
        super(view);
    }
}
