/*
 * Drives the slow-motion, fast-motion and trim screens through Robolectric with real encoding,
 * then checks the output files with a probe. open builds a screen and then makes its VideoView act
 * as if its video were prepared. drag moves a range thumb with touch events. saveThroughTheDialog
 * confirms the saved dialog and reads the player intent. The await helpers idle the main looper
 * for up to 90 s. Each test sets GlobalClass.pickCount, and the trim test shows that the cut
 * screen returns to the fast screen when it is 2 and to the slow screen when it is 1.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

/** Slow motion, fast motion and trim, run as a user would, with Debian's ffmpeg doing the work. */
@RunWith(RobolectricTestRunner.class)
public class SlowFastTest {
    /**
     * Holds the generated test videos, and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // The tests compare output parents with these folders, so both must exist before any run
        // writes to them.
        MixerStorage.moviesDir.mkdirs();
        MixerStorage.tempDir.mkdirs();
    }

    @Test
    public void slowMotionOfAMiddleRangeFromHomeEndsInThePlayer() throws Exception {
        // Installs the fake media store, so the picker's answer resolves to a row with a real file
        // path.
        FakeMediaStore store = FakeMediaStore.install();
        File in = video("clip.mp4", 10, true);
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Slow_Motion_Video).performClick();
        // The picker's answer is the store row for the clip, dated 1000.
        ToolJob.answerPicker(home, store.addVideo(in, 1000));
        Intent open = awaitStarted(home);
        assertEquals(ConvertSlowVideoActivity.class.getName(), open.getComponent().getClassName());
        // Picking from the slow-motion button sets pickCount to 1, the value the later tests set
        // by hand.
        assertEquals(1, GlobalClass.pickCount);
        ShadowAlertDialog.reset(); // the copy's "Please Wait..." dialog

        ConvertSlowVideoActivity slow = open(ConvertSlowVideoActivity.class, open, 10000);
        // Selects 2 s to 6 s of the 10 s clip; the left thumb is moved first so the right one is
        // dragged within the new range.
        drag(slow.seekBar, true, 2000);
        drag(slow.seekBar, false, 6000);
        assertEquals("00:00:02", slow.leftPointer.getText().toString());
        // The default speed is 4X.
        assertEquals("4X", slow.speedSpinner.getSelectedItem());
        // Clicking toggles the audio box, so the result depends on the box's initial state.
        slow.audioCheckBox.performClick();
        slow.nextButton.performClick();
        // The progress view shows as soon as the run starts and before any output exists.
        assertEquals(View.VISIBLE, slow.progressView.getVisibility());

        File out = saveThroughTheDialog(slow);
        assertTrue(out.getName().startsWith("SlowMotion_"));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        // 22 s fits 2 s untouched, then the 4 s range slowed 4X to 16 s, then 4 s untouched: 2 +
        // 16 + 4.
        assertEquals(22.0, ToolJob.durationSeconds(out), 0.5);
        assertTrue(slow.isFinishing());
        // After saving, the copy the picker made in the temp folder is deleted.
        assertFalse("the temp copy is cleared", new File(open.getStringExtra("VideoPath")).exists());
    }

    @Test
    public void slowMotionShapesWholeClipFromTheStartAndToTheEnd() throws Exception {
        // Set as if slow motion had been picked from home, since these runs skip the home screen.
        GlobalClass.pickCount = 1;
        File in = video("clip.mp4", 4, true);
        // The three durations follow: 4 s × 2 = 8; 2 s × 2 + 2 s = 6; 2 s + 2 s × 3 = 8.
        assertEquals("whole clip at 2X", 8.0, ToolJob.durationSeconds(slow(in, -1, -1, 0, false)), 0.3);
        assertEquals("0-2 s at 2X, audio kept", 6.0, ToolJob.durationSeconds(slow(in, -1, 2000, 0, true)), 0.3);
        assertEquals("2-4 s at 3X, no audio", 8.0, ToolJob.durationSeconds(slow(in, 2000, -1, 1, false)), 0.3);
        File three = slow(in, -1, 2000, 1, true);
        // Probing only the audio stream checks that the sound is slowed too: 2 s × 3 plus the 2 s
        // left unchanged.
        assertEquals("0-2 s at 3X, sound", 8.0, Double.parseDouble(ToolJob.probe(three, "stream=duration", "-select_streams", "a:0")), 0.3);
    }

    @Test
    public void aFailingSlowRunLeavesTheScreenUsable() throws Exception {
        GlobalClass.pickCount = 1;
        // The clip has no audio track, yet audio is asked for below, so the run is expected to
        // fail.
        ConvertSlowVideoActivity slow = open(ConvertSlowVideoActivity.class, video("mute.mp4", 4, false), 4000);
        drag(slow.seekBar, true, 1000);
        drag(slow.seekBar, false, 3000);
        slow.audioCheckBox.setChecked(true);
        slow.nextButton.performClick();
        // Waits for the progress view to hide, which marks the end of the failed run.
        await(() -> slow.progressView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, slow.seekBarLayout.getVisibility());
        // No saved dialog appears, and the range bar is shown again for another try.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(slow.isFinishing());
    }

    @Test
    public void fastMotionOfAMiddleRangeEndsInThePlayer() throws Exception {
        // 2 marks the fast-motion tool.
        GlobalClass.pickCount = 2;
        ConvertFastVideoActivity fast = open(ConvertFastVideoActivity.class, video("clip.mp4", 10, true), 10000);
        drag(fast.sliceSeekBar, true, 2000);
        drag(fast.sliceSeekBar, false, 6000);
        fast.audioCheckBox.performClick();
        fast.nextButton.performClick();
        Intent player = awaitStarted(fast);

        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(out.getName().startsWith("FastMotion_"));
        // The 2 s to 6 s range sped up shrinks from 4 s to 1 s, giving 2 + 1 + 4 = 7 s.
        assertEquals(7.0, ToolJob.durationSeconds(out), 0.3);
        assertTrue(fast.isFinishing());
    }

    @Test
    public void fastMotionToTheEndWithoutAudioAndAFailingRun() throws Exception {
        GlobalClass.pickCount = 2;
        ConvertFastVideoActivity fast = open(ConvertFastVideoActivity.class, video("clip.mp4", 4, true), 4000);
        // Only the left thumb moves, so the range runs to the clip's end; speed index 0 makes that
        // 2 s into 1 s, and 2 + 1 = 3.
        drag(fast.sliceSeekBar, true, 2000);
        ((Spinner) fast.findViewById(R.id.spinner)).setSelection(0);
        fast.nextButton.performClick();
        assertEquals("2-4 s at 2X, no audio", 3.0, ToolJob.durationSeconds(new File(awaitStarted(fast).getStringExtra(Intent.EXTRA_TEXT))), 0.3);

        // The second screen repeats the failing case: a clip with no audio, with audio asked for.
        ConvertFastVideoActivity mute = open(ConvertFastVideoActivity.class, video("mute.mp4", 4, false), 4000);
        drag(mute.sliceSeekBar, true, 1000);
        ((CheckBox) mute.findViewById(R.id.cb_audio)).setChecked(true);
        // The toolbar's next item starts the same run as the next button.
        shadowOf(mute).clickMenuItem(R.id.action_next);
        assertEquals(View.VISIBLE, mute.progressView.getVisibility());
        await(() -> mute.progressView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mute.seekBarLayout.getVisibility());
        assertFalse(mute.isFinishing());
    }

    @Test
    public void fastMotionAtThreeTimesKeepsTheSoundWithThePicture() throws Exception {
        GlobalClass.pickCount = 2;
        ConvertFastVideoActivity fast = open(ConvertFastVideoActivity.class, video("clip.mp4", 4, true), 4000);
        // Only the right thumb moves, so the range is 0 s to 3 s; at 3X that becomes 1 s, plus the
        // last 1 s, which is 2 s.
        drag(fast.sliceSeekBar, false, 3000);
        fast.speedSpinner.setSelection(1);
        fast.audioCheckBox.setChecked(true);
        fast.nextButton.performClick();
        File out = new File(awaitStarted(fast).getStringExtra(Intent.EXTRA_TEXT));
        // Picture and sound are probed separately; both must be 2 s, so the audio is sped up the
        // same way as the video.
        assertEquals("0-3 s at 3X, picture", 2.0, Double.parseDouble(ToolJob.probe(out, "stream=duration", "-select_streams", "v:0")), 0.2);
        assertEquals("0-3 s at 3X, sound", 2.0, Double.parseDouble(ToolJob.probe(out, "stream=duration", "-select_streams", "a:0")), 0.2);
    }

    @Test
    public void trimFromTheFastAndSlowScreensOpensThemAgainOnTheTrimmedClip() throws Exception {
        GlobalClass.pickCount = 2;
        File in = video("clip.mp4", 10, true);
        ConvertFastVideoActivity fast = open(ConvertFastVideoActivity.class, in, 10000);
        // The edit button opens the cut screen on the same file path the fast screen was given.
        fast.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(fast).getNextStartedActivity();
        assertEquals(in.getPath(), edit.getStringExtra("VideoPath"));

        // The cut screen is opened from the intent the fast screen started, extras unchanged.
        CutVideoActivity cut = open(CutVideoActivity.class, edit, 10000);
        drag(cut.seekBar, true, 2000);
        drag(cut.seekBar, false, 6000);
        // The right label shows where the range ends after the drag.
        assertEquals("00:00:06", cut.rightPointerView.getText().toString());
        cut.nextButton.performClick();
        // With pickCount at 2, finishing the cut goes back to the fast screen.
        Intent back = awaitStarted(cut);
        assertEquals(ConvertFastVideoActivity.class.getName(), back.getComponent().getClassName());
        File trimmed = new File(back.getStringExtra("VideoPath"));
        // The trimmed clip is a work file in the temp folder, 6 − 2 = 4 s long.
        assertEquals(MixerStorage.tempDir, trimmed.getParentFile());
        assertEquals(4.0, ToolJob.durationSeconds(trimmed), 0.3);
        assertTrue(cut.isFinishing());

        // The same cut, now with pickCount 1, returns to the slow screen instead.
        GlobalClass.pickCount = 1;
        CutVideoActivity again = open(CutVideoActivity.class, edit, 10000);
        again.nextButton.performClick();
        assertEquals(ConvertSlowVideoActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }

    /** One slow-motion run on the screen as PrepareVideoTask opens it; a thumb left at -1 is not moved. */
    private File slow(File in, int fromMs, int toMs, int speedIndex, boolean audio) throws Exception {
        // Waits until the next whole second so this run's output name differs from the last; at
        // x.300 s it sleeps 700 ms.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000); // output names differ by the second
        // 4000 ms matches the 4 s clips this helper is given.
        ConvertSlowVideoActivity slow = open(ConvertSlowVideoActivity.class, in, 4000);
        // A thumb left at -1 stays at its end of the bar, so -1, -1 keeps the whole clip.
        if (fromMs >= 0) drag(slow.seekBar, true, fromMs);
        if (toMs >= 0) drag(slow.seekBar, false, toMs);
        slow.speedSpinner.setSelection(speedIndex);
        slow.audioCheckBox.setChecked(audio);
        slow.nextButton.performClick();
        // The slow screen reports success through a dialog, not by opening the player directly.
        return saveThroughTheDialog(slow);
    }

    private File saveThroughTheDialog(ConvertSlowVideoActivity slow) throws Exception {
        // Polls until the saved dialog shows, idling the looper, for up to 90 s.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the latest dialog means the next run's wait only sees a dialog made after this
        // point.
        ShadowAlertDialog.reset();
        assertEquals("Video Was save to your Video Creation!", shadowOf(saved).getMessage().toString());
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the positive button's action start the player.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(slow).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the same path the screen kept as its output.
        assertEquals(slow.outputPath, player.getStringExtra(Intent.EXTRA_TEXT));
        return new File(slow.outputPath);
    }

    private <T extends Activity> T open(Class<T> screen, File video, int durationMs) throws Exception {
        // VideoDuration is passed as 0, so the length comes from the prepared video instead.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("VideoPath", video.getPath()).putExtra("VideoName", video.getName()).putExtra("VideoDuration", 0), durationMs);
    }

    /** Starts the screen and lets its video get ready as the device's player would. */
    private <T extends Activity> T open(Class<T> screen, Intent intent, int durationMs) throws Exception {
        // Idling right after setup runs the work the screen posted while it was created.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String path = intent.getStringExtra("VideoPath");
        // Records durationMs as metadata for the file's URI, where a retriever on that URI will
        // find it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(new File(path))), 9, "" + durationMs);
        // Gives the shadow player this path's length, so the prepare() call below succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        VideoView view = activity.findViewById(R.id.videoView);
        // The view's duration and the prepared callback must both come after setup, which is when
        // the screen installs its listener.
        shadowOf(view).setDuration(durationMs);
        // Calling the listener by hand stands in for the device reporting the video ready.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return activity;
    }

    /** Drags a thumb of the range bar to where its label first shows the given time. */
    private static void drag(VideoSliceSeekBar bar, boolean left, int ms) {
        // The usable track lies between the thumb paddings.
        int span = bar.getWidth() - 2 * bar.thumbPadding;
        // For a 1000 px bar with 20 px padding, maxValue 10000 and ms 2000: span 960, then 20 +
        // ceil(192) = 212 px; rounding up keeps the label from stopping just short of ms.
        int to = bar.thumbPadding + (int) Math.ceil((double) ms * span / bar.maxValue);
        long t = SystemClock.uptimeMillis();
        // The touch goes down on the thumb's current x, so the bar picks that thumb to move.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left ? bar.leftX : bar.rightX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private static Intent awaitStarted(Activity screen) throws Exception {
        // 90 s leaves room for real encoding before another started screen is expected.
        return ToolJob.idleUntilAnotherScreenStarts(screen, 90_000);
    }

    private static void await(BooleanSupplier done) throws Exception {
        ToolJob.idleUntil(done, 90_000);
    }

    /** A test video with a moving picture (a key frame each second) and, if asked, sound. */
    private File video(String name, int seconds, boolean sound) throws Exception {
        // A small 320x240 clip; the extra encoder arguments are passed through as given.
        return ToolJob.makeTestVideo(new File(tmp.getRoot(), name), seconds, "320x240", sound, "-g", "25", "-pix_fmt", "yuv420p");
    }
}
