package audio.video.mixer.video.editor.VideoJoiner.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import testutil.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class ChangeMusicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private FakeMediaStore store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = FakeMediaStore.install();
        MixerStorage.moviesDir.mkdirs();
        MixerStorage.tempDir.mkdirs();
        // The host's media player knows each file's length, as a device's would.
        Field source = DataSource.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            try {
                File f = new File((String) source.get(ds));
                return new ShadowMediaPlayer.MediaInfo(f.exists() ? (int) (duration(f) * 1000) : 1000, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void changeMusicWithATrimmedSongGivesTheVideoWithThatSong() throws Exception {
        File video = media("clip.mp4", "testsrc=duration=10:size=320x240:rate=25");
        song("other.mp3", 3);
        File song = song("tune.mp3", 20);
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Change_Video_Music).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(store.addVideo(video, 1000)));
        Intent opened = awaitStarted(home);
        assertEquals(VideoAnimationPreviewActivity.class.getName(), opened.getComponent().getClassName());
        VideoAnimationPreviewActivity preview = open(opened, VideoAnimationPreviewActivity.class);
        shadowOf(preview.videoView).setDuration(10000);
        await(() -> preview.mediaPlayer != null && preview.mediaPlayer.isPlaying());
        assertTrue(preview.globals.currentSelection.title.endsWith("temp.mp3"));

        shadowOf(preview).clickMenuItem(R.id.menu_music);
        ShadowActivity.IntentForResult editorIntent = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(101, editorIntent.requestCode);
        shadowOf(preview).getNextStartedActivity();
        SongEditActivity editor = open(editorIntent.intent, SongEditActivity.class);
        await(() -> editor.loadTask != null && editor.waveformView.initialized);
        RecyclerView list = editor.findViewById(R.id.rvMusicList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckBox row = (CheckBox) list.getChildAt(1);
        assertEquals("tune.mp3", row.getText().toString());
        row.performClick();
        await(() -> editor.soundFile != null && editor.soundFile.file.equals(song) && editor.totalWidth == editor.soundFile.numFrames);
        type(editor.startText, "5");
        type(editor.endText, "15");
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File trimmed = new File(preview.globals.currentSelection.title);
        assertEquals(10.0, duration(trimmed), 0.1);
        assertEquals(10000, preview.globals.currentSelection.durationMs);

        shadowOf(preview).receiveResult(editorIntent.intent, Activity.RESULT_OK, null);
        assertTrue(preview.mediaPlayer.isPlaying());
        File out = finish(preview);
        assertEquals(10.0, duration(out), 0.3);
        assertEquals("audio", probe(out, "a", "codec_type"));
    }

    @Test
    public void theDefaultSongCoversALongVideo() throws Exception {
        GlobalClass.pickCount = 5;
        GlobalClass.lastPath = media("long.mp4", "testsrc=duration=20:size=320x240:rate=25").getPath();
        VideoAnimationPreviewActivity preview = open(new Intent(app, VideoAnimationPreviewActivity.class), VideoAnimationPreviewActivity.class);
        shadowOf(preview.videoView).setDuration(20000);
        await(() -> preview.mediaPlayer != null);
        File out = finish(preview);
        assertEquals(20.0, duration(out), 0.3);
        assertEquals("audio", probe(out, "a", "codec_type"));
    }

    @Test
    public void backOnThePreviewAsksBeforeLeaving() throws Exception {
        GlobalClass.pickCount = 5;
        GlobalClass.lastPath = media("clip.mp4", "testsrc=duration=2:size=320x240:rate=25").getPath();
        VideoAnimationPreviewActivity preview = open(new Intent(app, VideoAnimationPreviewActivity.class), VideoAnimationPreviewActivity.class);
        preview.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(preview.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theSongEditorClosesWhenTheDeviceHasNoMp3() throws Exception {
        ContentValues row = new ContentValues();
        row.put("_data", media("voice.m4a", "sine=duration=1").getPath());
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        SongEditActivity editor = open(new Intent(app, SongEditActivity.class), SongEditActivity.class);
        await(editor::isFinishing);
        assertEquals("No Music Found!", ShadowToast.getTextOfLatestToast());
    }

    /** Done on the preview; returns the new video once the player is opened with it. */
    private File finish(VideoAnimationPreviewActivity preview) throws Exception {
        shadowOf(preview).clickMenuItem(R.id.menu_done);
        Intent player = awaitStarted(preview);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        return out;
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent awaitStarted(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A song in the device's media store: a tone of the given length. */
    private File song(String name, int seconds) throws Exception {
        File f = media(name, "sine=frequency=300:duration=" + seconds);
        ContentValues row = new ContentValues();
        row.put("_data", f.getPath());
        row.put("_display_name", name);
        row.put("title", name);
        row.put("duration", seconds * 1000);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return f;
    }

    private File media(String name, String source) throws Exception {
        File f = new File(tmp.getRoot(), name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, "-pix_fmt", "yuv420p", f.getPath());
        return f;
    }

    private static double duration(File f) throws Exception {
        return Double.parseDouble(probe(f, null, "format=duration"));
    }

    private static String probe(File f, String streams, String entry) throws Exception {
        String[] cmd = {"ffprobe", "-v", "error", "-show_entries", entry.contains("=") ? entry : "stream=" + entry, "-of", "csv=p=0", f.getPath()};
        if (streams != null) {
            cmd = Arrays.copyOf(cmd, cmd.length + 2);
            cmd[cmd.length - 2] = "-select_streams";
            cmd[cmd.length - 1] = streams;
        }
        return new String(run(cmd)).trim();
    }

    private static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream s = p.getInputStream()) {
            s.transferTo(out);
        }
        assertEquals(Arrays.toString(cmd), 0, p.waitFor());
        return out.toByteArray();
    }
}
