/*
 * Turns touches on a trim handle into listener calls. A press takes focus, which fires focusMarker
 * through onFocusChanged, then markerTouchStart; moves and the release follow with the screen x.
 */
package audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import joiner.MarkerListener;

/**
 * A trim marker of the song editor: a focusable handle that reports drags (x on the screen) and
 * gaining focus to its listener.
 */
public class MarkerView extends AppCompatImageView {
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen x is used because the handle itself moves under the finger, so a view-local x
        // would shift. Returning true keeps the move and up events coming, and other actions such
        // as cancel send nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && listener != null) {
            listener.focusMarker(this);
        }
    }
}
