/*
 * Edits a crop frame, kept in picture pixels, by touch. setImageSize resets the frame to the whole
 * picture. ACTION_DOWN picks which sides the drag holds, and each ACTION_MOVE passes the finger's
 * step to dragTo, which clamps it and, with a fixed ratio, calls keepRatio. scaleX and scaleY
 * convert between view pixels and picture pixels in both directions. Until imageWidth and
 * imageHeight are positive, nothing is drawn and touches are declined.
 */
package audio.video.mixer.video.editor.VideoCutter.cropview.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import audio.video.mixer.video.editor.R;

/**
 * The crop frame over the video. The frame is kept in picture pixels (imageWidth x imageHeight) and
 * drawn scaled to the view. A drag near a corner or an edge resizes the frame, a drag inside moves
 * it. With a fixed ratio the frame keeps aspectRatioX:aspectRatioY; choosing a ratio sets the
 * largest frame of that ratio in the middle of the picture.
 */
public class CropView extends View {
    public int imageWidth;
    public int imageHeight;
    /**
     * Crop frame in picture pixels; onDraw scales it to the view, and getCropRect rounds it to
     * whole pixels.
     */
    public final RectF frame = new RectF();
    public boolean fixedAspectRatio;
    /**
     * Both parts should be positive, because the ratio is aspectRatioX divided by aspectRatioY.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final Paint framePaint = new Paint();
    public final Paint shadePaint = new Paint();
    public final Paint guidePaint = new Paint();
    /** Bits of the frame sides held by the current drag: 1 left, 2 top, 4 right, 8 bottom; 15 moves. */
    public int dragSides;
    /**
     * Last touch point in picture pixels. Each move drags by the distance from this point, not
     * from the down point.
     */
    public float lastX;
    public float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setColor(getResources().getColor(R.color.crop_frame));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * density);
        guidePaint.setColor(getResources().getColor(R.color.crop_frame));
        guidePaint.setStrokeWidth(density);
        shadePaint.setColor(getResources().getColor(R.color.crop_shade));
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        // A new picture size discards any earlier crop and starts again from the whole picture.
        frame.set(0, 0, width, height);
        if (fixedAspectRatio) {
            centerFrameToRatio();
        }
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            centerFrameToRatio();
        }
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio) {
            centerFrameToRatio();
        }
        invalidate();
    }

    /** The largest frame of the ratio that fits the picture, in its middle. */
    public void centerFrameToRatio() {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Fill the width first, then shrink if the height overflows. For 1:1 on 1920x1080, the
        // height of 1920 is too tall, so height becomes 1080 and width 1080, and the frame is
        // (420, 0, 1500, 1080).
        float ratio = (float) aspectRatioX / aspectRatioY;
        float width = imageWidth;
        float height = Math.round(width / ratio);
        if (height > imageHeight) {
            height = imageHeight;
            width = Math.round(height * ratio);
        }
        // Centering rounds to whole pixels. For 16:9 on 1080x1920, the height is 608 and top is
        // 656.
        float left = Math.round((imageWidth - width) / 2);
        float top = Math.round((imageHeight - height) / 2);
        frame.set(left, top, left + width, top + height);
    }

    public Rect getCropRect() {
        return new Rect(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
    }

    /**
     * View pixels per picture pixel, or 1 until a size is set, which avoids dividing by zero.
     */
    public float scaleX() {
        return imageWidth > 0 ? (float) getWidth() / imageWidth : 1f;
    }

    public float scaleY() {
        return imageHeight > 0 ? (float) getHeight() / imageHeight : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float left = frame.left * scaleX();
        float top = frame.top * scaleY();
        float right = frame.right * scaleX();
        float bottom = frame.bottom * scaleY();
        // Four shade strips cover everything outside the frame without overlapping: the full-width
        // strip above, the full-width strip below, then the left and right strips between them.
        canvas.drawRect(0, 0, getWidth(), top, shadePaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, getWidth(), bottom, shadePaint);
        // The lines at one and two thirds give a 3x3 grid; a frame from 0 to 300 gets lines at 100
        // and 200.
        for (int i = 1; i < 3; i++) {
            float x = left + (right - left) * i / 3;
            float y = top + (bottom - top) * i / 3;
            canvas.drawLine(x, top, x, bottom, guidePaint);
            canvas.drawLine(left, y, right, y, guidePaint);
        }
        canvas.drawRect(left, top, right, bottom, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return false;
        }
        // The touch point is converted to picture pixels so it compares directly with frame.
        float x = event.getX() / scaleX();
        float y = event.getY() / scaleY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A touch within 24 dp of a side holds that side; inside the frame it holds all four.
                float reachX = 24 * getResources().getDisplayMetrics().density / scaleX();
                // Both reaches are in picture pixels. At density 2 and scaleY 0.5, 24 dp becomes
                // 48 view pixels, which is 96 picture pixels.
                float reachY = 24 * getResources().getDisplayMetrics().density / scaleY();
                // A side is grabbed only near its own span, so a touch far along the extended line
                // of that side misses it.
                boolean inY = y > frame.top - reachY && y < frame.bottom + reachY;
                boolean inX = x > frame.left - reachX && x < frame.right + reachX;
                dragSides = 0;
                // Near a corner two bits are set, for example 1 and 2 give 3 at top-left. In a
                // frame narrower than twice the reach, both left and right can be held at once.
                if (inY && Math.abs(x - frame.left) < reachX) dragSides |= 1;
                if (inX && Math.abs(y - frame.top) < reachY) dragSides |= 2;
                if (inY && Math.abs(x - frame.right) < reachX) dragSides |= 4;
                if (inX && Math.abs(y - frame.bottom) < reachY) dragSides |= 8;
                // The whole frame moves only when no side is near. A touch outside the frame holds
                // nothing.
                if (dragSides == 0 && frame.contains(x, y)) dragSides = 15;
                lastX = x;
                lastY = y;
                // Returning false on DOWN means this view gets no further events for this gesture.
                return dragSides != 0;
            }
            case MotionEvent.ACTION_MOVE:
                // If a step is clamped, the lost distance is not made up later, because lastX and
                // lastY still advance to the finger.
                dragTo(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // UP, CANCEL and every other action end the drag.
                dragSides = 0;
                return true;
        }
    }

    /** Moves the held sides by (dx, dy) picture pixels, inside the picture and at least 32 pixels wide. */
    public void dragTo(float dx, float dy) {
        if (dragSides == 15) {
            // A move clamps the step so the frame stays inside the picture at its size. With left
            // 10 and right 1900 in a 1920 width, a dx of 50 becomes 20.
            dx = Math.max(-frame.left, Math.min(imageWidth - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(imageHeight - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        // The minimum size of 32 is in picture pixels, not dp.
        float min = 32;
        // Left is applied before right and top before bottom, and each held side is clamped
        // against the side opposite it.
        if ((dragSides & 1) != 0) frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
        if ((dragSides & 4) != 0) frame.right = Math.min(imageWidth, Math.max(frame.left + min, frame.right + dx));
        if ((dragSides & 2) != 0) frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
        if ((dragSides & 8) != 0) frame.bottom = Math.min(imageHeight, Math.max(frame.top + min, frame.bottom + dy));
        if (fixedAspectRatio) {
            keepRatio();
        }
    }

    /** Brings the dragged frame back to the ratio: the held width sets the height, within the picture. */
    public void keepRatio() {
        float ratio = (float) aspectRatioX / aspectRatioY;
        // 5 is the left and right bits together. When either of those is held, the width leads;
        // when only top or bottom is held, the height sets the width.
        boolean widthHeld = (dragSides & 5) != 0;
        float width = widthHeld ? frame.width() : frame.height() * ratio;
        float height = width / ratio;
        // When the top is held, the bottom is the anchor and the top may reach 0. Otherwise the
        // top is the anchor and the bottom may reach imageHeight.
        float maxHeight = (dragSides & 2) != 0 ? frame.bottom : imageHeight - frame.top;
        float maxWidth = (dragSides & 1) != 0 ? frame.right : imageWidth - frame.left;
        // Example at 1:1 on 1000x800 with the frame at left 100 and top 100: dragging the right
        // side to 900 gives width 800, but maxHeight is 700, so the frame becomes 700x700 and the
        // right side snaps back to 800.
        if (height > maxHeight) {
            height = maxHeight;
            width = height * ratio;
        }
        if (width > maxWidth) {
            width = maxWidth;
            height = width / ratio;
        }
        // The side opposite each held side stays fixed, and the held side takes the corrected
        // size.
        if ((dragSides & 1) != 0) frame.left = frame.right - width; else frame.right = frame.left + width;
        if ((dragSides & 2) != 0) frame.top = frame.bottom - height; else frame.bottom = frame.top + height;
    }
}
