// Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a native ad view binder: its views (u), its renderer (l), its scale type (r).
// No ad ever loads, so nothing here does ad work.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public class s70 {
    /** The ad's views. */
    public interface Views {
        View g();

        Map l();

        Map o();
    }

    /** Draws the ad into its views. */
    public interface Renderer {
        void h(Object ad, View view, Map views, Map extraViews, boolean ready, ImageView.ScaleType scaleType, int flags);
    }

    public Views u;
    public Renderer l;

    public ImageView.ScaleType r() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
