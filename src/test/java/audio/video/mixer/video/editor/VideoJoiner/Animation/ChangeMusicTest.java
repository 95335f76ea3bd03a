/*
 * Tests the change-music flow, which runs from picking a video to writing it with a song. The home
 * button leads to a video pick and then to the animation preview, which plays a default song. The
 * music menu opens the song editor, and done writes the video with its song to the movies folder
 * and opens the player. setUp lets ShadowMediaPlayer report each file's real length, measured by
 * ToolJob, or 1000 ms for paths that don't exist. Other tests open the preview directly by setting
 * GlobalClass.pickCount and lastPath, and check the back dialog, the release of the preview's
 * MediaPlayer, and the editor when there is no mp3.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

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
                // MediaInfo takes a length in milliseconds and a preparation delay; a delay of 0
                // lets the player prepare at once.
                return new ShadowMediaPlayer.MediaInfo(f.exists() ? (int) (ToolJob.durationSeconds(f) * 1000) : 1000, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void changeMusicWithATrimmedSongGivesTheVideoWithThatSong() throws Exception {
        File video = media("clip.mp4", "testsrc=duration=10:size=320x240:rate=25");
        // other.mp3 goes into the store first, so the list is expected to show tune.mp3 at row 1.
        song("other.mp3", 3);
        File song = song("tune.mp3", 20);
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Change_Video_Music).performClick();
        ToolJob.answerPicker(home, store.addVideo(video, 1000));
        Intent opened = awaitStarted(home);
        assertEquals(VideoAnimationPreviewActivity.class.getName(), opened.getComponent().getClassName());
        VideoAnimationPreviewActivity preview = open(opened, VideoAnimationPreviewActivity.class);
        // The VideoView shadow has no length of its own; 10000 matches the 10 s clip.
        shadowOf(preview.videoView).setDuration(10000);
        await(() -> preview.mediaPlayer != null && preview.mediaPlayer.isPlaying());
        // Before any song is chosen, the selection is a file ending in temp.mp3.
        assertTrue(preview.globals.currentSelection.title.endsWith("temp.mp3"));

        shadowOf(preview).clickMenuItem(R.id.menu_music);
        ShadowActivity.IntentForResult editorIntent = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(101, editorIntent.requestCode);
        // The same start is also taken off the plain started-activity queue, so the later
        // awaitStarted(preview) finds the player and not the editor.
        shadowOf(preview).getNextStartedActivity();
        SongEditActivity editor = open(editorIntent.intent, SongEditActivity.class);
        await(() -> editor.loadTask != null && editor.waveformView.initialized);
        RecyclerView list = editor.findViewById(R.id.rvMusicList);
        // Measuring and laying out by hand makes the RecyclerView create its row views inside a
        // 1000x1000 area.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckBox row = (CheckBox) list.getChildAt(1);
        assertEquals("tune.mp3", row.getText().toString());
        row.performClick();
        // Waits until tune.mp3 is the loaded sound and the waveform width equals its frame count,
        // which shows loading is finished.
        await(() -> editor.soundFile != null && editor.soundFile.file.equals(song) && editor.totalWidth == editor.soundFile.numFrames);
        // type() focuses the field, sets the text and then drops focus, as a user edit would.
        type(editor.startText, "5");
        type(editor.endText, "15");
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File trimmed = new File(preview.globals.currentSelection.title);
        // Trimming 5 to 15 s of the 20 s tune leaves 10 s, and the selection records the same
        // 10000 ms.
        assertEquals(10.0, ToolJob.durationSeconds(trimmed), 0.1);
        assertEquals(10000, preview.globals.currentSelection.durationMs);

        // The editor's result is delivered to the preview by hand using the intent it was started
        // with.
        shadowOf(preview).receiveResult(editorIntent.intent, Activity.RESULT_OK, null);
        assertTrue(preview.mediaPlayer.isPlaying());
        File out = finish(preview);
        assertEquals(10.0, ToolJob.durationSeconds(out), 0.3);
        assertEquals("audio", ToolJob.probe(out, "stream=codec_type", "-select_streams", "a"));
    }

    @Test
    public void theDefaultSongCoversALongVideo() throws Exception {
        GlobalClass.pickCount = 5;
        GlobalClass.lastPath = media("long.mp4", "testsrc=duration=20:size=320x240:rate=25").getPath();
        VideoAnimationPreviewActivity preview = open(new Intent(app, VideoAnimationPreviewActivity.class), VideoAnimationPreviewActivity.class);
        shadowOf(preview.videoView).setDuration(20000);
        await(() -> preview.mediaPlayer != null);
        File out = finish(preview);
        // The video lasts 20 s, and the output keeps that length with an audio stream from the
        // default song.
        assertEquals(20.0, ToolJob.durationSeconds(out), 0.3);
        assertEquals("audio", ToolJob.probe(out, "stream=codec_type", "-select_streams", "a"));
    }

    @Test
    public void backOnThePreviewAsksBeforeLeaving() throws Exception {
        GlobalClass.pickCount = 5;
        GlobalClass.lastPath = media("clip.mp4", "testsrc=duration=2:size=320x240:rate=25").getPath();
        VideoAnimationPreviewActivity preview = open(new Intent(app, VideoAnimationPreviewActivity.class), VideoAnimationPreviewActivity.class);
        // Back alone must not close the screen; the dialog has to be confirmed first.
        preview.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(preview.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the positive button before checking whether the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theSongEditorClosesWhenTheDeviceHasNoMp3() throws Exception {
        ContentValues row = new ContentValues();
        // The store holds only an m4a file, so there is no mp3 to list.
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
        // Idling the main looper runs anything the activity queued during setup before the test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        ToolJob.idleUntil(done, 60_000);
    }

    private static Intent awaitStarted(Activity screen) throws InterruptedException {
        return ToolJob.idleUntilAnotherScreenStarts(screen, 60_000);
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
        return ToolJob.makeTestMedia(new File(tmp.getRoot(), name), source, null, "-pix_fmt", "yuv420p");
    }

    @Test
    public void aNewSongAndLeavingReleaseThePreviewsPlayer() throws Exception {
        GlobalClass.pickCount = 5;
        GlobalClass.lastPath = media("clip.mp4", "testsrc=duration=2:size=320x240:rate=25").getPath();
        ActivityController<VideoAnimationPreviewActivity> screen = Robolectric.buildActivity(VideoAnimationPreviewActivity.class,
                new Intent(app, VideoAnimationPreviewActivity.class)).setup();
        VideoAnimationPreviewActivity preview = screen.get();
        await(() -> preview.mediaPlayer != null);
        MediaPlayer first = preview.mediaPlayer;
        shadowOf(preview).clickMenuItem(R.id.menu_music);
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // END is the shadow's state after release(), so the first player must be released once the
        // new song arrives.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = preview.mediaPlayer;
        screen.pause().stop().destroy();
        // Destroying the screen must release the second player as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
