package app.media.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import logging.LogUtil;

public abstract class ComponentToggler {
    public static final String logTag = LogUtil.makeTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enable) {
        String str = "disabled";
        String tag = logTag;
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls.getName());
            if (enable) {
                str = "enabled";
            }
            // 1 and 2 match the "enabled" and "disabled" words logged below.
            packageManager.setComponentEnabledSetting(componentName, enable ? 1 : 2, 1);
            LogUtil.logger().info(tag, String.format("%s %s", new Object[]{cls.getName(), str}));
        } catch (Exception e) {
            Exception e2 = e;
            if (enable) {
                str = "enabled";
            }
            LogUtil.logger().info(tag, String.format("%s could not be %s", new Object[]{cls.getName(), str}), e2);
        }
    }
}
