/*
 * Read-only view of window insets: system bars, stable insets and the display cutout.
 */
package app.view;

import android.graphics.Insets;
import android.view.DisplayCutout;

public interface ViewInsets {
    Insets getSystemInsets();

    Insets getStableInsets();

    DisplayCutout getCutoutInsets();
}
