package bitmap;

import android.graphics.drawable.AnimatedImageDrawable;

/**
 * An animated image decode result; kind selects its use.
 */
public final class AnimatedResult {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public AnimatedResult(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
