/*
 * Pairs one EditText with its own EditTextHelper, created alongside it; both references stay fixed
 * afterwards.
 */
package text;

import android.widget.EditText;

import edit.EditTextHelper;

/**
 * The helper of one edit text.
 */
public final class EditTextState {
    public final EditText editText;
    public final EditTextHelper helper = new EditTextHelper();

    public EditTextState(EditText editText) {
        this.editText = editText;
    }
}
