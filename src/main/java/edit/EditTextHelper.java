package edit;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Hook for an edit text's key listener and input connection; this one passes both through.
 */
public final class EditTextHelper {
    public boolean filterEnabled = true;

    public KeyListener wrap(KeyListener keyListener) {
        return keyListener;
    }

    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }
}
