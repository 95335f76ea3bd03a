package com.bumptech.glide;

import android.app.Activity;
import android.os.Build;

/**
 * Two things merged under one name: the base of the main-thread task executors
 * (app.threading.MainThreadExecutor, MainThreadPoster) and the app's static start-up helpers.
 */
public class StartupHelpers {
    /**
     * Start-up ad preloading. With the ads stand-in no ad ever loads, so there is nothing to do.
     */
    public static void preloadAds(Activity activity) {
    }

    /**
     * Whether the device runs Android 13 (API 33, "T") or later.
     */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
