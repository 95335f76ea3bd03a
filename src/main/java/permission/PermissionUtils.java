package permission;

import android.app.Activity;

/**
 * Whether the system asks this app to explain a permission before requesting it again.
 */
public final class PermissionUtils {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
