/*
 * Tests the cut/trim screen: trimming by range bar, playback within the range, cropping by aspect
 * ratio, millisecond precision of the cut times, bad input and thumb collisions. open() registers
 * 1280x720, unrotated metadata for the clip path with Robolectric's metadata shadow before the
 * activity starts. openClip() then waits until the range bar's right value passes 9000, which
 * shows the clip's length has arrived. drag() feeds the bar a down, move and up touch sequence.
 * Whatever screen a test stores in `opened` is paused, stopped and destroyed by close() after the
 * test.
 */
package audio.video.mixer.video.editor.VideoCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.mixer.selection.MixerStorage;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoCutter.view.VideoSliceSeekBarH;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class VideoCropTest {
    /**
     * Controller of the screen the current test opened; null when the test opened none through
     * this field.
     */
    private ActivityController<VideoCropActivity> opened;

    @After
    public void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    /** Home "Cut / Trim" opens the screen with the copied clip; the player reports its length. */
    private static ActivityController<VideoCropActivity> open(String path) throws Exception {
        // Each pair is a metadata key and its value; the expected crop rectangles in
        // ratiosGiveTheLargestCenteredFrame are computed from this 1280x720 size.
        for (int[] meta : new int[][]{{MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 1280},
                {MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 720}, {MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0}}) {
            ShadowMediaMetadataRetriever.addMetadata(path, meta[0], String.valueOf(meta[1]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class)
                .putExtra("VideoPath", path).putExtra("VideoName", "clip.mp4").putExtra("VideoDuration", 0);
        return Robolectric.buildActivity(VideoCropActivity.class, intent).setup();
    }

    private VideoCropActivity openClip() throws Exception {
        return openClip("clip.mp4");
    }

    private VideoCropActivity openClip(String name) throws Exception {
        opened = open(ToolJob.picked(MixerStorage.tempDir, name).getAbsolutePath());
        VideoCropActivity screen = opened.get();
        // Against a clip of about 10_000 ms, a right value above 9000 means the bar has taken the
        // clip's full length; the wait gives up after 60 s.
        ToolJob.idleUntil(() -> screen.seekBar.getRightProgress() > 9000, 60_000);
        return screen;
    }

    /** Drags the thumb at one value of the range bar to another value. */
    private static void drag(VideoSliceSeekBarH bar, long from, long to) {
        // Touches land on the bar's vertical middle, and all three events share one timestamp as
        // both down and event time.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The down at `from` selects whichever thumb sits there; the move and the up both use
        // `to`, so the release happens where the thumb was dragged.
        float[] xs = {bar.valueToPixel(from), bar.valueToPixel(to), bar.valueToPixel(to)};
        for (int i = 0; i < 3; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], y, 0));
        }
    }

    @Test
    public void squareOfTheRangeIsSavedAndOpened() throws Exception {
        VideoCropActivity screen = openClip();
        // maxValue is in milliseconds, so 10_000 within 100 matches the 10 s clip.
        assertEquals(10_000, screen.seekBar.maxValue, 100);
        drag(screen.seekBar, 0, 2000);
        // Starting at maxValue grabs the right thumb rather than the left.
        drag(screen.seekBar, screen.seekBar.maxValue, 7500);
        long left = screen.seekBar.getLeftProgress();
        long right = screen.seekBar.getRightProgress();
        // 60 ms of slack covers the rounding between pixels and values.
        assertEquals(2000, left, 60);
        assertEquals(7500, right, 60);
        // Moving the left thumb is expected to seek the player to it.
        assertEquals(left, screen.player.player.getCurrentPosition(), 60);

        // Play runs from the left thumb with the cursor shown and stops at the right thumb.
        screen.findViewById(R.id.ivPlay).performClick();
        assertTrue(screen.player.player.getPlayWhenReady() && screen.seekBar.showCursor);
        // Waits until playback stops by itself, which has to happen at the right thumb.
        ToolJob.idleUntil(() -> !screen.player.player.getPlayWhenReady(), 60_000);
        assertTrue(screen.player.player.getCurrentPosition() >= right);
        assertFalse(screen.seekBar.showCursor);

        screen.findViewById(R.id.ivAspectRatio).performClick();
        screen.findViewById(R.id.tvAspectSquare).performClick();
        screen.findViewById(R.id.ivDone).performClick();
        Intent player = ToolJob.okayOnSavedDialog(screen);

        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("CutandTrim_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        // A square crop of a 1280x720 frame is 720x720.
        assertEquals("720,720", ToolJob.probe(out, "stream=width,height", "-select_streams", "v:0"));
        // With left 2000 and right 7500 the output should last about 5.5 s.
        assertEquals((right - left) / 1000.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.1);
        assertTrue(screen.isFinishing());
    }

    /**
     * The ffmpeg times keep the whole seconds and three digits of milliseconds: 1.5 s for 2.05 s; a
     * path with a space is one argument.
     */
    @Test
    public void timesAreNotRoundedAndKeepTheirMilliseconds() throws Exception {
        VideoCropActivity screen = openClip("my clip.mp4");
        // Setting the values directly skips drag rounding, so exact milliseconds reach the
        // command: 3550 - 1500 = 2050 ms, which is 2.05 s.
        screen.seekBar.leftValue = 1500;
        screen.seekBar.rightValue = 3550;
        screen.findViewById(R.id.ivDone).performClick();
        File out = new File(ToolJob.okayOnSavedDialog(screen).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(2.05, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.05);
        // No ratio was chosen, so the whole 1280x720 frame is kept.
        assertEquals("1280,720", ToolJob.probe(out, "stream=width,height", "-select_streams", "v:0"));
    }

    /** The ratio menu: each choice is the largest frame of its shape in the middle of 1280x720. */
    @Test
    public void ratiosGiveTheLargestCenteredFrame() throws Exception {
        VideoCropActivity screen = openClip();
        // Each row is a menu item id, then the left, top, right and bottom of the expected
        // rectangle. For example, square gives a 720-wide box starting at (1280 - 720) / 2 = 280,
        // and 4by3 gives 960x720 starting at 160.
        int[][] cases = {{R.id.tvAspectSquare, 280, 0, 1000, 720}, {R.id.tvAspectPortrait, 460, 0, 820, 720},
                {R.id.tvAspectLandscape, 0, 40, 1280, 680}, {R.id.tvAspect4by3, 160, 0, 1120, 720},
                {R.id.tvAspect16by9, 0, 0, 1280, 720}, {R.id.tvAspectCustom, 0, 0, 1280, 720}};
        for (int[] c : cases) {
            screen.findViewById(R.id.ivAspectRatio).performClick();
            assertTrue(screen.aspectMenuVisible);
            screen.findViewById(c[0]).performClick();
            assertFalse(screen.aspectMenuVisible);
            assertEquals(new Rect(c[1], c[2], c[3], c[4]), screen.cropView.getCropRect());
        }
        // Custom is the last choice made, and after it the crop view's aspect ratio is no longer
        // fixed.
        assertFalse(screen.cropView.cropView.fixedAspectRatio);
    }

    /** Without extras, without a VideoPath, or with a path to nothing, the screen says so and closes. */
    @Test
    public void missingInputClosesWithTheToast() throws Exception {
        // An empty path counts as missing input and gets the same message as no extras at all.
        ActivityController<VideoCropActivity> empty = open("");
        assertEquals("input and output paths must be valid and not null", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.get().isFinishing());
        empty.pause().stop().destroy();

        // The toast shadow is reset so this check can't pass on the toast left by the first case.
        ShadowToast.reset();
        opened = Robolectric.buildActivity(VideoCropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class)).setup();
        assertEquals("input and output paths must be valid and not null", ShadowToast.getTextOfLatestToast());
        assertTrue(opened.get().isFinishing());

        // A well-formed path to a file that was never created gets a different message.
        ActivityController<VideoCropActivity> gone = open(new File(MixerStorage.tempDir, "gone.mp4").getPath());
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.get().isFinishing());
        gone.pause().stop().destroy();
    }

    /** A clip whose container gives no picture size (none is added here) opens all the same. */
    @Test
    public void clipWithoutSizeMetadataOpens() throws Exception {
        String path = ToolJob.picked(MixerStorage.tempDir, "clip.mp4").getAbsolutePath();
        opened = Robolectric.buildActivity(VideoCropActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoCropActivity.class).putExtra("VideoPath", path)).setup();
        assertFalse(opened.get().isFinishing());
        // The path was not passed through open(), so no width is registered for it and videoWidth
        // stays 0; VideoName and VideoDuration are also left out.
        assertEquals(0, opened.get().cropView.videoWidth);
    }

    /** The right thumb dragged onto the left one stops there, and the left thumb stays put. */
    @Test
    public void rightThumbDraggedOntoTheLeftLeavesTheLeftInPlace() throws Exception {
        VideoCropActivity screen = openClip();
        drag(screen.seekBar, 0, 2000);
        // The right thumb is pulled to 1000, past the left thumb at 2000.
        drag(screen.seekBar, screen.seekBar.maxValue, 1000);
        assertEquals(2000, screen.seekBar.getLeftProgress(), 60);
        // The right thumb is expected to stay at maxValue rather than land at 1000 or 2000.
        assertEquals(screen.seekBar.maxValue, screen.seekBar.getRightProgress(), 60);
    }
}
