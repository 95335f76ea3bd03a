package app.joiner.ui;

import android.content.Intent;
import android.view.View;

/**
 * Starts a screen from a view of the current one.
 */
public final class ShareLauncher {
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
