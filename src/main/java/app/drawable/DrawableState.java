/*
 * Constant state that lets drawables share one FrameHolder: both newDrawable overloads build a
 * FrameDrawable over this same state and ignore Resources, and no changing configurations are
 * reported.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public final FrameHolder state;

    public DrawableState(FrameHolder state) {
        this.state = state;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new FrameDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new FrameDrawable(this);
    }
}
