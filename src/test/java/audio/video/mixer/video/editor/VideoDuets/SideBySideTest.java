/*
 * Tests the side-by-side merge screen, opened from the home screen's button. setUp installs a fake
 * media store, creates the output folders and clears the screen's two static paths. It also keys
 * Robolectric's metadata retriever by file size for descriptor sources, so the frames registered
 * in video() can be found. After each pick the tests wait on the static paths: secondVideoPath
 * holds the screen's copy of the first pick and mergedVideoPath the copy of the second. They then
 * merge, and ToolJob probes the copies and the output.
 */
package audio.video.mixer.video.editor.VideoDuets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class SideBySideTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FakeMediaStore store;

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
        MixerStorage.moviesDir.mkdirs();
        MixerStorage.tempDir.mkdirs();
        // These fields are static, so they are cleared here to keep a wait in one test from
        // passing on a path left by another.
        SidebySide_MergeVideo.secondVideoPath = SidebySide_MergeVideo.mergedVideoPath = null;
        // The host has no video decoder: the frames the screen reads come from the files' real sizes.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return "size:" + new FileInputStream(fd).getChannel().size();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A test video of the given length and size, known to the media store and to the host's decoder. */
    private Uri video(String name, int seconds, int width, int height, boolean sound) throws Exception {
        File f = ToolJob.makeTestVideo(new File(tmp.getRoot(), name), seconds, width + "x" + height, sound, "-pix_fmt", "yuv420p");
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Under the size key the frame at time 1 has the clip's real size; this is the frame the
        // screen reads through a descriptor.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("size:" + f.length()), 1, frame);
        DataSource path = DataSource.toDataSource(f.getPath());
        // Lookups by path always see 160x120 and a zero length whatever the real clip is; only the
        // size-keyed frame carries the true dimensions.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        return store.addVideo(f, 1000);
    }

    private SidebySide_MergeVideo open() {
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Video_SidebySide).performClick();
        // The home screen's click is captured as the intent it tried to start, and that intent is
        // then used to build the merge screen.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SidebySide_MergeVideo.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SidebySide_MergeVideo.class, open).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        ToolJob.idleUntil(done, 30_000);
    }

    @Test
    public void twoPickedVideosOneSilentAreMergedSideBySideAtTheShorterLengthAndPlayed() throws Exception {
        Uri left = video("wide.mp4", 4, 640, 360, true), right = video("small.mp4", 3, 320, 240, false);
        SidebySide_MergeVideo screen = open();

        screen.firstThumb.performClick();
        ToolJob.answerPicker(screen, left);
        // Checking for a nonzero length makes sure the copy has been written, not just named.
        await(() -> SidebySide_MergeVideo.secondVideoPath != null && new File(SidebySide_MergeVideo.secondVideoPath).length() > 0);
        screen.secondThumb.performClick();
        ToolJob.answerPicker(screen, right);
        await(() -> SidebySide_MergeVideo.mergedVideoPath != null && new File(SidebySide_MergeVideo.mergedVideoPath).length() > 0);
        // What the device's decoder tells of the screen's copies: the left one has sound, the right one lasts 3 s.
        ShadowMediaMetadataRetriever.addMetadata(SidebySide_MergeVideo.secondVideoPath, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(SidebySide_MergeVideo.mergedVideoPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        assertTrue(screen.mergeButton.isEnabled());
        screen.mergeButton.performClick();
        assertEquals(View.VISIBLE, screen.progressLayout.getVisibility());
        Intent player = ToolJob.idleUntilAnotherScreenStarts(screen, 90_000);

        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        String[] size = ToolJob.probe(out, "stream=width,height", "-select_streams", "v").split(",");
        // 640x360 scaled to 240 high is 426 wide, next to 320x240.
        assertEquals(746, Integer.parseInt(size[0]), 2);
        assertEquals("240", size[1]);
        assertEquals("audio", ToolJob.probe(out, "stream=codec_type", "-select_streams", "a"));
        // The 3 s clip is the shorter one, so it sets the length of the output.
        assertEquals(3, ToolJob.durationSeconds(out), 0.1);
        assertTrue(screen.isFinishing());
    }

    /** A second video of the first one's name, from another folder, gets its own copy. */
    @Test
    public void twoVideosOfOneNameAreBothKept() throws Exception {
        // Two folders let both test files share the name clip.mp4.
        tmp.newFolder("a");
        tmp.newFolder("b");
        Uri first = video("a/clip.mp4", 2, 640, 360, true), second = video("b/clip.mp4", 2, 320, 240, false);
        SidebySide_MergeVideo screen = open();
        screen.firstThumb.performClick();
        ToolJob.answerPicker(screen, first);
        await(() -> SidebySide_MergeVideo.secondVideoPath != null);
        screen.secondThumb.performClick();
        ToolJob.answerPicker(screen, second);
        await(() -> SidebySide_MergeVideo.mergedVideoPath != null);
        // Each copy keeps its own source's size, which shows the second copy did not overwrite the
        // first.
        assertEquals("640,360", ToolJob.probe(new File(SidebySide_MergeVideo.secondVideoPath), "stream=width,height", "-select_streams", "v"));
        assertEquals("320,240", ToolJob.probe(new File(SidebySide_MergeVideo.mergedVideoPath), "stream=width,height", "-select_streams", "v"));
    }

    @Test
    public void theSecondPickAndTheMergeWaitForTheFirstVideo() throws Exception {
        Uri first = video("a.mp4", 4, 320, 240, true);
        SidebySide_MergeVideo screen = open();
        // Before any pick, both the second thumb and the merge button are off.
        assertFalse(screen.secondThumb.isEnabled());
        assertFalse(screen.mergeButton.isEnabled());

        screen.firstThumb.performClick();
        ToolJob.answerPicker(screen, first);
        await(() -> SidebySide_MergeVideo.secondVideoPath != null);
        assertTrue(screen.secondThumb.isEnabled());
        // With only one video picked, merge stays off.
        assertFalse(screen.mergeButton.isEnabled());
    }

    /** A pick that the media store has no row for is dropped: the screen stays as it was. */
    @Test
    public void aPickWithoutAFilePathIsDropped() throws Exception {
        SidebySide_MergeVideo screen = open();
        screen.firstThumb.performClick();
        // Id 99 was never added to the store, so the store has no row for this pick.
        ToolJob.answerPicker(screen, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 99));
        assertFalse(screen.secondThumb.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVideoTheDeviceMakesNoThumbnailOfCanStillBePicked() throws Exception {
        // No frame or size is known for this clip, so the device's thumbnail of it is null.
        Uri first = store.addVideo(ToolJob.makeTestVideo(new File(tmp.getRoot(), "a.mp4"), 2, "320x240", true), 1000);
        SidebySide_MergeVideo screen = open();
        screen.firstThumb.performClick();
        ToolJob.answerPicker(screen, first);
        await(() -> SidebySide_MergeVideo.secondVideoPath != null);
        assertTrue(screen.secondThumb.isEnabled());
    }
}
