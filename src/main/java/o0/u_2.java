package o0;

import android.view.View;

/** Told when window insets are applied to a view. */
public interface u_2 {
    d2_2 i(View view, d2_2 insets);
}
