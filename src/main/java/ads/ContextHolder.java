package ads;

import android.content.Context;

/**
 * Holds the context a dialog was opened from.
 */
public class ContextHolder {
    public Context context;
}
