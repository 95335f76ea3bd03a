/*
 * Reads a view's elevation in pixels through the platform View API.
 */
package core;

import android.view.View;

public abstract class ViewElevation {
    public static float getElevation(View view) {
        return view.getElevation();
    }
}
