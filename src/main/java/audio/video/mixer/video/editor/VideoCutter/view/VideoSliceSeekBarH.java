/*
 * Draws a trim bar with left and right thumbs over a horizontal line and turns touches into a
 * selected range of values from 0 to maxValue. Thumb positions are kept in pixels.
 * updateProgressRange clamps them inside the margins, converts them to leftValue and rightValue
 * and pushes those to the listener, which must be a VideoCropActivity because it is cast to one.
 * onWindowFocusChanged sets the vertical layout and the first thumb spread, onTouchEvent moves the
 * selected thumb, and onDraw paints everything from these shared fields.
 */
package audio.video.mixer.video.editor.VideoCutter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;

import seekbar.SeekBarChangeListener;

public class VideoSliceSeekBarH extends AppCompatImageView {
    /**
     * Left end of the range in value units (0 to maxValue). Only updateProgressRange writes it,
     * from leftPosition.
     */
    public long leftValue;
    /**
     * Left thumb's x in pixels, kept between margin and width minus margin. A 0 means the thumb
     * has not been placed yet, and onWindowFocusChanged replaces it.
     */
    public int leftPosition;
    public long maxValue = 100;
    public SeekBarChangeListener seekBarChangeListener;
    public int bottomY;
    public long rightValue;
    public int rightPosition;
    public int thumbOffset;
    public final Bitmap leftThumbBitmap;
    public final Bitmap rightThumbBitmap;
    public final Bitmap cursorBitmap;
    public final Paint paint;
    public final Paint bitmapPaint;
    public final int blackColor;
    public final int margin;
    /**
     * 0 when no thumb is held, 1 for the left thumb and 2 for the right. onTouchEvent sets it, and
     * updateProgressRange reads it back through the activity's getSelectedThumb.
     */
    public int selectedThumb;
    public int topY;
    public final int grayLineColor;
    public final int lineThickness = 3;
    /**
     * Smallest gap between the two values, in value units, kept by setLeftProgress and
     * setRightProgress. Touch drags do not use it.
     */
    public int progressMinDiff = 15;
    public int thumbTop;
    public int cursorTop;
    public boolean sliceBlocked;
    public boolean showCursor;
    public int cursorPosition;
    public int cursorHalfWidth;


    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        bitmapPaint = new Paint();
        blackColor = getResources().getColor(R.color.black);
        grayLineColor = getResources().getColor(R.color.gray_line);
        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_images);
        margin = getResources().getDimensionPixelOffset(R.dimen.default_margin);
        leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_01);
        rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cutter_02);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }


    /**
     * Maps a value to an x pixel on the track between the margins. With width 1000, margin 20,
     * maxValue 100 and progress 50 it gives 960/100*50+20 = 500. The double division keeps
     * fractional pixels until the final cast.
     */
    public final int valueToPixel(long progress) {
     return (int) (((getWidth() - margin*2.0) / maxValue) * progress) + margin;
    }


    public final void updateProgressRange() {
        // Clamping comes first so that the values computed below stay within 0 to maxValue.
        if (leftPosition < margin) {
               leftPosition = margin;
        }
        if (rightPosition < margin) {
            rightPosition = margin;
        }
        if (leftPosition > getWidth() - margin) {
            leftPosition = getWidth() - margin;
        }
        if (rightPosition > getWidth() - margin) {
            rightPosition = getWidth() - margin;
        }
        invalidate();
        if (seekBarChangeListener != null) {
            // Inverse of valueToPixel in long arithmetic, truncating. With width 1000, margin 20
            // and maxValue 100, x = 500 gives 100*480/960 = 50.
            leftValue = maxValue * (leftPosition - margin) / (getWidth() - margin * 2);
            rightValue = maxValue * (rightPosition - margin) / (getWidth() - margin * 2);
            VideoCropActivity activity = (VideoCropActivity) seekBarChangeListener;
            // While the left thumb is dragged, keep the player on the left edge
            if (activity.seekBar.getSelectedThumb() == 1) {
                SimpleExoPlayer player = activity.player.player;
                player.seekTo(player.getCurrentWindowIndex(), leftValue);
            }
            activity.durationText.setText(Util.getStringForTime(activity.formatBuilder, activity.formatter, rightValue));
            activity.progressText.setText(Util.getStringForTime(activity.formatBuilder, activity.formatter, leftValue));
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isInEditMode())
            return;
        if (leftThumbBitmap.getHeight() > getHeight()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = leftThumbBitmap.getHeight();
        }
        // Centre the thumb and cursor bitmaps on the view's vertical midline. thumbOffset and
        // cursorHalfWidth let onDraw and onTouchEvent centre them horizontally on their x
        // positions.
        thumbTop = getHeight() / 2 - leftThumbBitmap.getHeight() / 2;
        cursorTop = getHeight() / 2 - cursorBitmap.getHeight() / 2;
        thumbOffset = leftThumbBitmap.getWidth() / 2;
        cursorHalfWidth = cursorBitmap.getWidth() / 2;
        // Thumbs that were never placed start at the two ends of the track, so the first range is
        // the whole length.
        if (leftPosition == 0 || rightPosition == 0) {
            leftPosition = margin;
            rightPosition = getWidth() - margin;
        }

        valueToPixel(progressMinDiff);

         // The line band is 2*lineThickness = 6 pixels tall and centred on the midline.
         topY = getHeight() / 2 - lineThickness;
         bottomY = getHeight() / 2 + lineThickness;
        invalidate();
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setLeftProgress(long progress) {

  // Moves the left thumb only while it stays more than progressMinDiff below rightValue.
  // rightValue is whatever updateProgressRange last computed, so before any update it is 0 and no
  // non-negative progress passes. The range is refreshed in either case.
  if (progress < rightValue - progressMinDiff) {

           leftPosition = valueToPixel(progress);

    }
        updateProgressRange();
    }

    public long getLeftProgress() {
        return leftValue;
    }

    public long getRightProgress() {
        return rightValue;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
        valueToPixel(progressMinDiff);
    }

    public void setRightProgress(long progress) {
         // Mirror of setLeftProgress: the right thumb moves only when the new value is more than
         // progressMinDiff above leftValue.
         if (progress > leftValue + progressMinDiff) {
                rightPosition = valueToPixel(progress);
        }
          updateProgressRange();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(blackColor);
        // Black outside the selection on each side, gray between the thumbs. Thumbs are hidden
        // while slicing is blocked, and the cursor is drawn only when showCursor is set.
        canvas.drawRect(new Rect(margin, topY, leftPosition, bottomY), paint);
        canvas.drawRect(new Rect(rightPosition, topY, getWidth() - margin, bottomY), paint);
        paint.setColor(grayLineColor);
        canvas.drawRect(new Rect(leftPosition, topY, rightPosition, bottomY), paint);
        if (!sliceBlocked) {
            canvas.drawBitmap(leftThumbBitmap, leftPosition - thumbOffset, thumbTop, bitmapPaint);
            canvas.drawBitmap(rightThumbBitmap, rightPosition - thumbOffset, thumbTop, bitmapPaint);

        }
        if (showCursor) {
            canvas.drawBitmap(cursorBitmap, cursorPosition - cursorHalfWidth, cursorTop, bitmapPaint);
        }

    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!sliceBlocked) {
            int x = (int) motionEvent.getX();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press within a thumb's width picks that thumb, and the left is checked
                    // first so it wins where the two overlap. Otherwise a press right of the right
                    // thumb picks it, and a press between them picks the nearer thumb. With left
                    // 100, right 500, thumbOffset 20 and x 350, 230 > 130, so the right thumb is
                    // taken. Presses left of the left thumb pick the left.
                    if (x >= leftPosition - thumbOffset && x <= leftPosition + thumbOffset) {
                        selectedThumb = 1;
                    } else if (x >= leftPosition - thumbOffset && x >= rightPosition - thumbOffset && x <= rightPosition + thumbOffset) {
                        selectedThumb = 2;
                    } else if (x >= leftPosition - thumbOffset && x > rightPosition + thumbOffset) {
                        selectedThumb = 2;
                    } else if (x >= leftPosition - thumbOffset && x - leftPosition - thumbOffset >= rightPosition - thumbOffset - x && x - leftPosition - thumbOffset > rightPosition - thumbOffset - x) {
                        selectedThumb = 2;
                    } else {
                        selectedThumb = 1;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that reaches the other thumb's edge drops the selection, so the
                    // thumbs cannot cross. With rightPosition 500 and thumbOffset 20, moving the
                    // left thumb to x 480 releases it without moving it, and it must be pressed
                    // again.
                    if (x <= leftPosition + thumbOffset && selectedThumb == 2 || x >= rightPosition - thumbOffset && selectedThumb == 1) {
                        selectedThumb = 0;
                    }
                    if (selectedThumb == 1) {
                        leftPosition = x;
                    } else if (selectedThumb == 2) {
                        rightPosition = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    selectedThumb = 0;
                    break;
            }
            // Runs after every event, so a drag past the margins is clamped and the values, player
            // and texts follow each move.
            updateProgressRange();
        }
        // Every event is consumed, even while slicing is blocked.
        return true;
    }
}
