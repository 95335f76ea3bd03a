/*
 * Tests the reverse tool and the video gallery with clips rendered by ffmpeg into a temporary
 * folder. The reverse test goes from home through ToolJob.answerPicker to
 * Reverse_VideoReverseActivity and waits for the player to start. It then checks the output's
 * folder, length and pixels. Each frame is scaled to 32x24 grey, and because the clip fades in,
 * the reversed first frame must resemble the input's last frame and not its first. Gallery tests
 * join the activity's worker thread and then idle the main looper, so the results the worker
 * posted reach the views.
 */
package audio.video.mixer.video.editor.VideoReverse.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class ReverseTest {
    /**
     * Source clips live here, outside the app's folders, so only files the app writes land in
     * moviesDir and tempDir.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private FakeMediaStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = FakeMediaStore.install();
        // Creates the folders the screens write outputs and temp copies into.
        MixerStorage.moviesDir.mkdirs();
        MixerStorage.tempDir.mkdirs();
    }

    @Test
    public void reverseFromHomeWritesTheClipBackwardsAndOpensThePlayer() throws Exception {
        File in = video("clip.mp4", 4);
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Reverse_Video_fast).performClick();
        // Answers the picker started by the Reverse button with the clip's store URI, as a chosen
        // item would.
        ToolJob.answerPicker(home, store.addVideo(in, 1000));
        // The opened screen's "VideoPath" extra names a temp copy, which must be gone once
        // reversing ends.
        Intent open = awaitStarted(home);
        assertEquals(Reverse_VideoReverseActivity.class.getName(), open.getComponent().getClassName());

        Reverse_VideoReverseActivity screen = Robolectric.buildActivity(Reverse_VideoReverseActivity.class, open).setup().get();
        screen.findViewById(R.id.reverseVideo).performClick();
        // The progress view shows as soon as reversing starts, before the work completes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_progressview).getVisibility());
        Intent player = awaitStarted(screen);

        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        // Reversal must keep the length within 0.2 s of the input.
        assertEquals(ToolJob.durationSeconds(in), ToolJob.durationSeconds(out), 0.2);
        byte[][] inFrames = frames(in), outFrames = frames(out);
        // On the 0–255 grey scale, the output's first frame must be far (over 20) from the input's
        // dark first frame and close (under 8) to its bright last frame, which holds only if the
        // frame order was reversed.
        assertTrue(differ(outFrames[0], inFrames[0]) > 20);
        assertTrue(differ(outFrames[0], inFrames[inFrames.length - 1]) < 8);
        assertTrue(screen.isFinishing());
        assertFalse("the temp copy is cleared", new File(open.getStringExtra("VideoPath")).exists());
    }

    @Test
    public void playButtonAndTouchOnTheVideoPauseAndResume() throws Exception {
        File in = video("clip.mp4", 4);
        Reverse_VideoReverseActivity screen = Robolectric.buildActivity(Reverse_VideoReverseActivity.class,
                new Intent(app, Reverse_VideoReverseActivity.class).putExtra("VideoPath", in.getPath())).setup().get();
        // The host's VideoView plays nothing: it reports the prepared player to the screen's listener.
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Preparing starts playback at once.
        assertTrue(screen.videoView.isPlaying());

        // The play button toggles playback: it is visible while paused and gone while playing.
        screen.playButton.performClick();
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        screen.playButton.performClick();
        assertTrue(screen.videoView.isPlaying());
        assertEquals(View.GONE, screen.playButton.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A touch down on the video itself pauses playback and shows the play button again.
        screen.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
    }

    @Test
    public void galleryListsTheVideosAndATapOpensTheChosenToolOnACopy() throws Exception {
        File a = video("a.mp4", 1), b = video("b.mp4", 1);
        // b is taken later (2000), so the grid's first item, opened below, is expected to be b.
        store.addVideo(a, 1000);
        store.addVideo(b, 2000);
        // pickCount is a static global that selects which tool a tap opens; 1 is expected to lead
        // to ConvertSlowVideoActivity.
        GlobalClass.pickCount = 1;
        Reverse_MyVideoActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.grid_view_image_select);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // getView builds a fresh item view for position 0 and its click fires directly, without
        // the grid laying it out.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent open = awaitStarted(gallery);

        assertEquals(ConvertSlowVideoActivity.class.getName(), open.getComponent().getClassName());
        File copy = new File(open.getStringExtra("VideoPath"));
        // The tool gets a byte-identical copy named like the source inside tempDir, not the source
        // file.
        assertEquals(new File(MixerStorage.tempDir, "b.mp4"), copy);
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void galleryFollowsTheMediaStoreAndShowsItsErrorWithoutOne() throws Exception {
        store.addVideo(video("a.mp4", 1), 1000);
        Reverse_MyVideoActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.grid_view_image_select);
        assertEquals(1, grid.getAdapter().getCount());
        // FakeMediaStore.insert notifies the media URI: the first idle delivers that change so the
        // gallery reloads, the join waits for its worker, and the second idle applies the new
        // list.
        store.addVideo(video("b.mp4", 1), 2000);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        // Registering null under "media" leaves the resolver without a provider, so the gallery
        // shows its error text and sets no adapter.
        ShadowContentResolver.registerProviderInternal("media", null);
        Reverse_MyVideoActivity empty = openGallery();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text_view_error).getVisibility());
        assertNull(((GridView) empty.findViewById(R.id.grid_view_image_select)).getAdapter());
    }

    @Test
    public void deniedStoragePermissionShowsTheCodesMessages() {
        Reverse_MyVideoActivity gallery = Robolectric.buildActivity(Reverse_MyVideoActivity.class).setup().get();
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1000 with the write permission denied and no rationale flag set gives the
        // permission_force toast.
        gallery.onRequestPermissionsResult(1000, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_force), ShadowToast.getTextOfLatestToast());

        // Once the package manager says a rationale should be shown, the same denial gives
        // permission_info instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
        gallery.onRequestPermissionsResult(1000, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_info), ShadowToast.getTextOfLatestToast());

        // Clearing earlier toasts lets the null check prove that a grant shows no toast.
        ShadowToast.reset();
        gallery.onRequestPermissionsResult(1000, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
    }

    private Reverse_MyVideoActivity openGallery() throws InterruptedException {
        Reverse_MyVideoActivity gallery = Robolectric.buildActivity(Reverse_MyVideoActivity.class).setup().get();
        // Joining the worker first and idling after ensures the result it posted is applied before
        // the test reads the grid.
        gallery.worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static Intent awaitStarted(Activity screen) throws InterruptedException {
        // Reversing and copying are real file work, so the wait allows up to 90 000 ms.
        return ToolJob.idleUntilAnotherScreenStarts(screen, 90_000);
    }

    /** A test video with a picture fading in from black and sound, made by Debian's ffmpeg. */
    private File video(String name, int seconds) throws Exception {
        // At 25 fps the fade spans seconds*25 frames, the whole clip: for 4 s, 100 frames rise
        // from black to white, so the first and last frames differ strongly.
        return ToolJob.makeTestMedia(new File(tmp.getRoot(), name), "color=c=white:s=320x240:r=25:d=" + seconds,
                "sine=duration=" + seconds, "-vf", "fade=in:0:" + seconds * 25, "-pix_fmt", "yuv420p");
    }

    /** Every frame at 32x24 in grey. */
    private static byte[][] frames(File f) throws Exception {
        // Raw grey output is one byte per pixel, so each 32x24 frame is 768 bytes; integer
        // division drops any partial trailing frame.
        byte[] all = ToolJob.run("ffmpeg", "-v", "error", "-i", f.getPath(), "-vf", "scale=32:24", "-pix_fmt", "gray", "-f", "rawvideo", "-");
        byte[][] frames = new byte[all.length / 768][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Arrays.copyOfRange(all, i * 768, i * 768 + 768);
        }
        return frames;
    }

    /** Mean absolute difference of two grey frames. */
    private static double differ(byte[] x, byte[] y) {
        double sum = 0;
        for (int i = 0; i < x.length; i++) {
            // Masking with 0xff reads each signed byte as 0–255, so the mean runs from 0
            // (identical) to 255; y must be at least as long as x.
            sum += Math.abs((x[i] & 0xff) - (y[i] & 0xff));
        }
        return sum / x.length;
    }
}
