/*
 * Opens a URI in whichever app handles viewing it.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in the browser.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    public static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an activity needs this new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
