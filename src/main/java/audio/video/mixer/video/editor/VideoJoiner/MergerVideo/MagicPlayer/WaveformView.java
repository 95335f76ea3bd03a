/*
 * Draws a song's waveform from an AudioCutter's frame gains and converts between seconds, frames
 * and pixels. setSoundFile must come first: it fills the rates and pixel lengths, clears the
 * height cache and sets initialized, which onDraw checks. The first draw then builds one line
 * height per pixel, and each draw paints the slice from offset across the view's width.
 */
package audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.joiner.ui.AudioCutter;
import app.joiner.ui.WaveformFlingListener;
import joiner.WaveformListener;

/**
 * The song editor's waveform: one vertical line per pixel for the song's frames (one frame per
 * pixel at zoom 1), the chosen range [selectionStart, selectionEnd] highlighted, the playback
 * line and a timecode every second, scrolled by offset. Drags and taps go to the listener.
 */
public class WaveformView extends View {
    public WaveformListener listener;
    public boolean initialized;
    public int[] cachedHeights;
    public float density = 1.0f;
    public final Paint timecodePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    /**
     * There is a single zoom level, 1.0, so zoomIndex 0 is the only valid index and each pixel is
     * one frame; pixelLengths holds the song length in pixels for each level.
     */
    public final double[] zoomFactors = {1.0};
    public int[] pixelLengths = {0};
    public int zoomIndex;
    public int sampleRate;
    public int samplesPerFrame;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    public int playbackPos = -1;
    private AudioCutter soundFile;
    private final GestureDetector gestureDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        linePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x64, 0xB5, 0xF6));
        playbackPaint.setColor(Color.YELLOW);
        timecodePaint.setColor(Color.WHITE);
        timecodePaint.setAntiAlias(true);
        timecodePaint.setTextSize(12.0f);
        gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(AudioCutter soundFile) {
        this.soundFile = soundFile;
        sampleRate = soundFile.sampleRate;
        samplesPerFrame = soundFile.samplesPerFrame;
        pixelLengths = new int[zoomFactors.length];
        for (int i = 0; i < zoomFactors.length; i++) {
            pixelLengths[i] = (int) (soundFile.numFrames * zoomFactors[i]);
        }
        cachedHeights = null;
        initialized = true;
    }

    public int maxPos() {
        return pixelLengths[zoomIndex];
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public int secondsToFrames(double seconds) {
        // Rounds to the nearest frame. For example, 2 s at 44100 Hz with 1152 samples per frame
        // gives 88200 / 1152 = 76.56, plus 0.5, so 77.
        return (int) (seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (zoomFactors[zoomIndex] * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // The inverse of secondsToPixels, without rounding: 77 pixels at 44100 Hz and 1152 samples
        // per frame is 88704 / 44100 = 2.011 s, which pixelsToMillis rounds to 2011.
        return pixels * (double) samplesPerFrame / (sampleRate * zoomFactors[zoomIndex]);
    }

    public int pixelsToMillis(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector takes the event, as with a fling, the listener gets no drag call for
        // it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        int height = getMeasuredHeight();
        if (cachedHeights == null) {
            // Each pixel's line is the frame's gain scaled to the view's height.
            int max = 1;
            for (int gain : soundFile.frameGains) {
                max = Math.max(max, gain);
            }
            // Built once with the height at this draw and kept until setSoundFile clears it. max
            // starts at 1 so silent songs avoid dividing by zero, and the long product avoids int
            // overflow. For example, gain 50, max 200 and height 101 give 50 * 49 / 200 = 12, a
            // line from center-12 to center+13.
            cachedHeights = new int[maxPos()];
            for (int x = 0; x < cachedHeights.length; x++) {
                int frame = (int) (x / zoomFactors[zoomIndex]);
                cachedHeights[x] = (int) ((long) soundFile.frameGains[frame] * (height / 2 - 1) / max);
            }
        }
        int center = height / 2;
        // Only pixels inside both the view width and the song are drawn. The selection includes
        // selectionStart but not selectionEnd, and the playback line covers the pixel equal to
        // playbackPos, so -1 hides it.
        for (int i = 0; i < getMeasuredWidth() && offset + i < cachedHeights.length; i++) {
            int x = offset + i;
            Paint paint = x >= selectionStart && x < selectionEnd ? selectedPaint : linePaint;
            canvas.drawLine(i, center - cachedHeights[x], i, center + 1 + cachedHeights[x], paint);
            if (x == playbackPos) {
                canvas.drawLine(i, 0, i, height, playbackPaint);
            }
        }
        // A timecode at each whole second.
        int lastSecond = -1;
        for (int i = 0; i < getMeasuredWidth() && offset + i < cachedHeights.length; i++) {
            // Truncated seconds put a label at the first visible pixel and wherever the whole
            // second changes.
            int second = (int) pixelsToSeconds(offset + i);
            if (second != lastSecond) {
                lastSecond = second;
                canvas.drawText(String.valueOf(second), i, 12 * density, timecodePaint);
            }
        }
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
