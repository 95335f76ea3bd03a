/*
 * Draws the bitmap the shared state currently holds, stretched over the whole bounds, with alpha
 * and colour filter applied through one Paint.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the shared frame of its DrawableState into its bounds.
 */
public class FrameDrawable extends Drawable {
    public final DrawableState drawableState;
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled to fit the bounds.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FrameDrawable(DrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        // Until a frame is set the bitmap is null and nothing is drawn.
        if (drawableState.state.bitmap != null) {
            canvas.drawBitmap(drawableState.state.bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT is reported whatever the bitmap holds, so no view treats this drawable as
        // opaque.
        return PixelFormat.TRANSPARENT;
    }
}
