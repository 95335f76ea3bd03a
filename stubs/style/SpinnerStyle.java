/*
 * Stand-in for the SpinKit library's spinner styles (not served by Maven Central): whatever style
 * is asked for, a plain ring arc that turns with the drawable's level.
 */
package style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import sprite.SpinnerDrawable;

public final class SpinnerStyle extends SpinnerDrawable {
    public SpinnerStyle(int style) {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float stroke = Math.max(2f, bounds.width() / 10f);
        paint.setStrokeWidth(stroke);
        bounds.inset(stroke, stroke);
        canvas.drawArc(bounds, getLevel() * 360f / 10000f, 270f, false, paint);
    }
}
