/*
 * Enables or disables one component of the calling app through PackageManager and logs the result.
 * Any exception is caught and logged at info level instead of being thrown, so callers never see a
 * failure.
 */
package app.media.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import logging.LogUtil;

public abstract class ComponentToggler {
    public static final String logTag = LogUtil.makeTag("PackageManagerHelper");

    /**
     * DONT_KILL_APP keeps the running process alive after the state change, so the toggle takes
     * effect without restarting the app.
     */
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enable) {
        String str = "disabled";
        String tag = logTag;
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls.getName());
            if (enable) {
                str = "enabled";
            }
            packageManager.setComponentEnabledSetting(componentName, enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            LogUtil.logger().info(tag, String.format("%s %s", new Object[]{cls.getName(), str}));
        } catch (Exception e) {
            // The word is set again here because an exception thrown before the assignment above
            // would otherwise leave it as disabled even when enabling was requested.
            if (enable) {
                str = "enabled";
            }
            LogUtil.logger().info(tag, String.format("%s could not be %s", new Object[]{cls.getName(), str}), e);
        }
    }
}
