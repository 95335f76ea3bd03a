/*
 * Draws a circular progress ring: a white circle inset by the padding dimension, then a black arc
 * from the top that sweeps clockwise in proportion to a progress value out of 100. setProgress
 * stores the value and invalidates, and onSizeChanged must run before onDraw because it builds the
 * arc's rectangle.
 */
package audio.video.mixer.video.editor.VideoCutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import audio.video.mixer.video.editor.R;

public class ProgressView extends View {

    public final Paint paint = new Paint();
    public RectF progressRect;
    public int progress;
    public final float padding;

    public ProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.progress_width));
        padding = getContext().getResources().getDimension(R.dimen.padding);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() * 1.0f / 2.0f, getHeight() * 1.0f / 2.0f, getWidth() * 1.0f / 2.0f - padding, paint);
        paint.setColor(Color.BLACK);
        // The sweep is progress/100 of a full turn starting at 12 o'clock, so progress 25 gives 90
        // degrees and ends at 3 o'clock.
        canvas.drawArc(progressRect, 270.0f, progress * 1.0f / 100.0f * 360.0f, false, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        progressRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
