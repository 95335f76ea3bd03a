/*
 * Callback that receives a view and its insets and returns insets as its result.
 */
package app.view;

import android.view.View;

public interface WindowInsetsListener {
    ViewInsets applyWindowInsets(View view, ViewInsets insets);
}
