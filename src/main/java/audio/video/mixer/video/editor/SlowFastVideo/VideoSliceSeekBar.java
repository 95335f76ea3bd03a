/*
 * Draws a horizontal range selector: a bar in one color outside and a secondary color between two
 * draggable thumbs, plus an optional marker bitmap for a playback position. Thumb positions are
 * kept as pixels in leftX and rightX and mapped linearly to a 0..maxValue scale across the width
 * minus thumbPadding on each side, with progressToX going one way and updateProgress the other.
 * Touches pick and drag a thumb, after which updateProgress clamps, redraws and reports both
 * values to the ValueCallback. Thumb images depend on the shared GlobalClass.pickCount and
 * MusicCatalog.alternateThumbs values.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;

import app.ui.video.ValueCallback;

import music.MusicCatalog;

public class VideoSliceSeekBar extends AppCompatImageView {
    public int topY;
    public int bottomY;
    public int rightX;
    public int leftX;
    /**
     * 0 when no thumb is being dragged, 1 for the left thumb, 2 for the right.
     */
    public int selectedThumb;
    public int progressColor = getResources().getColor(R.color.black);
    /**
     * Minimum gap, in progress units, kept by setLeftProgress and setRightProgress; dragging is
     * limited by thumb widths instead.
     */
    public int progressMinDiff = 15;
    public int secondaryProgressColor = getResources().getColor(R.color.colorPrimaryDull);
    public int maxValue = 100;

    public int leftProgress;
    public int rightProgress;
    public int progressHeight = 3;

    public int thumbX;
    public int thumbY;
    /**
     * Half the left thumb's width; it also centers and bounds the right thumb, so both images are
     * treated as equally wide.
     */
    public int leftThumbHalfWidth;
    public int thumbHalfWidth;

    public final Paint bgPaint = new Paint();
    public final Paint bitmapPaint = new Paint();

    public boolean sliceBlocked;
    public boolean thumbVisible;

    public Bitmap leftThumbBitmap;
    public Bitmap rightThumbBitmap;

    public ValueCallback seekBarListener;

    public int thumbTop;
    public Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_images);
    public int thumbPadding = getResources().getDimensionPixelOffset(R.dimen.default_margin);

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    /**
     * With width 1000, padding 20 and maxValue 100, progress 50 gives 960/100*50 + 20 = 500; the
     * 2.0 makes the division floating, so a per-unit step under one pixel is not truncated to
     * zero.
     */
    public int progressToX(int progress) {
        return (int) ((getWidth() - thumbPadding * 2.0) / maxValue * progress) + thumbPadding;
    }

    /**
     * For a pickCount other than 1 or 2 it keeps whatever leftThumbBitmap holds, which must then
     * already be non-null, and derives every vertical coordinate from the current height.
     */
    public void loadThumbs() {
        if (GlobalClass.pickCount == 1) {
            if (!MusicCatalog.alternateThumbs) {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_1);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_2);
            } else {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_01);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_02);
            }
        } else if (GlobalClass.pickCount == 2) {
            if (!MusicCatalog.alternateThumbs) {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fastspeed_1);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fastspeed_2);
            } else {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_01);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_02);
            }
        }
        if (leftThumbBitmap.getHeight() > getHeight()) {
            getLayoutParams().height = leftThumbBitmap.getHeight();
        }
        thumbTop = getHeight() / 2 - leftThumbBitmap.getHeight() / 2;
        thumbY = getHeight() / 2 - thumbBitmap.getHeight() / 2;
        leftThumbHalfWidth = leftThumbBitmap.getWidth() / 2;
        thumbHalfWidth = thumbBitmap.getWidth() / 2;
        // Thumbs are placed at the padded ends only while either position is still 0, so a later
        // focus change keeps the user's selection.
        if (leftX == 0 || rightX == 0) {
            leftX = thumbPadding;
            rightX = getWidth() - thumbPadding;
        }
        progressToX(progressMinDiff);
        topY = getHeight() / 2 - progressHeight;
        bottomY = getHeight() / 2 + progressHeight;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Images are chosen again on every draw by the same rules as loadThumbs, so a bitmap set
        // through setThumbSlice is drawn only while pickCount is neither 1 nor 2.
        if (GlobalClass.pickCount == 1) {
            if (!MusicCatalog.alternateThumbs) {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_1);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_2);
            } else {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_01);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_02);
            }
        } else if (GlobalClass.pickCount == 2) {
            if (!MusicCatalog.alternateThumbs) {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fastspeed_1);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fastspeed_2);
            } else {
                leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_01);
                rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_02);
            }
        }
        bgPaint.setColor(progressColor);
        canvas.drawRect(new Rect(thumbPadding, topY, leftX, bottomY), bgPaint);
        canvas.drawRect(new Rect(rightX, topY, getWidth() - thumbPadding, bottomY), bgPaint);
        bgPaint.setColor(secondaryProgressColor);
        canvas.drawRect(new Rect(leftX, topY, rightX, bottomY), bgPaint);
        if (!sliceBlocked) {
            canvas.drawBitmap(leftThumbBitmap, leftX - leftThumbHalfWidth, thumbTop, bitmapPaint);
            canvas.drawBitmap(rightThumbBitmap, rightX - leftThumbHalfWidth, thumbTop, bitmapPaint);
        }
        if (thumbVisible) {
            canvas.drawBitmap(thumbBitmap, thumbX - thumbHalfWidth, thumbY, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sliceBlocked) {
            int eventX = (int) event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pick the thumb under the finger, or the nearer one when between them
                    if ((eventX < leftX - leftThumbHalfWidth || eventX > leftX + leftThumbHalfWidth)
                            && eventX >= leftX - leftThumbHalfWidth) {
                        // Reached only when the touch lies right of the left thumb's span (h =
                        // leftThumbHalfWidth); on or left of it selects the left thumb, on or
                        // right of the right thumb's span selects the right, and strictly between
                        // the nearer inner edge wins. With leftX 100, rightX 500, h 20: x 200
                        // gives 80 against 280, so left; x 300 ties at 180 and leaves
                        // selectedThumb unchanged.
                        if ((eventX < rightX - leftThumbHalfWidth || eventX > rightX + leftThumbHalfWidth)
                                && eventX <= rightX + leftThumbHalfWidth) {
                            if (eventX - leftX - leftThumbHalfWidth < rightX - leftThumbHalfWidth - eventX) {
                                selectedThumb = 1;
                            } else if (eventX - leftX - leftThumbHalfWidth > rightX - leftThumbHalfWidth - eventX) {
                                selectedThumb = 2;
                            }
                        } else {
                            selectedThumb = 2;
                        }
                    } else {
                        selectedThumb = 1;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A thumb that reaches the other thumb's inner edge is released before it
                    // moves, so the thumbs never cross and it stays put until the next press.
                    if ((eventX <= leftX + leftThumbHalfWidth && selectedThumb == 2)
                            || (eventX >= rightX - leftThumbHalfWidth && selectedThumb == 1)) {
                        selectedThumb = 0;
                    }
                    if (selectedThumb == 1) {
                        leftX = eventX;
                    } else if (selectedThumb == 2) {
                        rightX = eventX;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    selectedThumb = 0;
                    break;
            }
            updateProgress();
        }
        return true;
    }

    public void updateProgress() {
        if (leftX < thumbPadding) {
            leftX = thumbPadding;
        }
        if (rightX < thumbPadding) {
            rightX = thumbPadding;
        }
        if (leftX > getWidth() - thumbPadding) {
            leftX = getWidth() - thumbPadding;
        }
        if (rightX > getWidth() - thumbPadding) {
            rightX = getWidth() - thumbPadding;
        }
        invalidate();

        if (seekBarListener != null) {
            // Progress is recomputed only when a listener is set, so without one the getters keep
            // old values. The integer math inverts progressToX: width 1000, padding 20, maxValue
            // 100 and leftX 500 give 480*100/960 = 50.
            leftProgress = (leftX - thumbPadding) * maxValue / (getWidth() - thumbPadding * 2);
            rightProgress = (rightX - thumbPadding) * maxValue / (getWidth() - thumbPadding * 2);
            seekBarListener.notifyRange(leftProgress, rightProgress);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs on both gaining and losing focus, and is skipped in the layout editor preview.
        if (!isInEditMode()) {
            loadThumbs();
        }
    }

    public void setLeftProgress(int progress) {
        // Compares against the last reported rightProgress, which starts at 0 and is refreshed
        // only while a listener is set, so set the listener and the right side first; the range is
        // re-reported even when nothing moves.
        if (progress < rightProgress - progressMinDiff) {
            leftX = progressToX(progress);
        }
        updateProgress();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressHeight(int progressHeight) {
        // The given value is the total bar thickness, halved because the bar extends that far each
        // side of center (6 gives 3); topY and bottomY pick it up only on the next loadThumbs.
        this.progressHeight = progressHeight / 2;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
        progressToX(progressMinDiff);
    }

    public void setRightProgress(int progress) {
        // With leftProgress 0 and the default minimum gap of 15, progress 16 moves the thumb and
        // 15 does not.
        if (progress > leftProgress + progressMinDiff) {
            rightX = progressToX(progress);
        }
        updateProgress();
    }

    public void setSecondaryProgressColor(int progressColor) {
        this.secondaryProgressColor = progressColor;
        invalidate();
    }

    public void setSeekBarChangeListener(ValueCallback seekBarChangeListener) {
        this.seekBarListener = seekBarChangeListener;
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
        invalidate();
    }

    /**
     * loadThumbs then recomputes the marker's half width and vertical offset from the new image.
     */
    public void setThumbCurrentVideoPosition(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
        loadThumbs();
    }

    public void setThumbPadding(int padding) {
        this.thumbPadding = padding;
        // Stored positions are not re-clamped here; the new padding reaches them on the next
        // updateProgress.
        invalidate();
    }

    public void setThumbSlice(Bitmap bitmap) {
        this.leftThumbBitmap = bitmap;
        loadThumbs();
    }

    public void showThumbAt(int i) {
        this.thumbVisible = true;
        this.thumbX = progressToX(i);
        invalidate();
    }

    public void hideThumb() {
        this.thumbVisible = false;
        invalidate();
    }
}
