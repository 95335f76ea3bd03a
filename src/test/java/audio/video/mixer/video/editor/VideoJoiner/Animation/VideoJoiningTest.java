/*
 * Walks through the video-joining flow. Clips are picked from media-store folders on
 * ImageSelectionActivity, ordered on ImageEditActivity, and joined into one file that
 * VideoPlayActivity opens. Test clips are written into two folders under the app's external files
 * dir, so the store reports two buckets. Picks are held in static GlobalClass lists that both
 * screens share. Long copy and join work is awaited with ToolJob's polling helpers, and results
 * are checked by probing the output's streams, size and duration.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

/** Video joining: pick videos from folders, arrange them, join them. */
@RunWith(RobolectricTestRunner.class)
public class VideoJoiningTest {
    private FakeMediaStore store;
    private File dcim;
    private File download;

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
        // DCIM/Camera and Download become two separate buckets, because FakeMediaStore derives the
        // bucket from the parent folder.
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dcim = new File(root, "DCIM/Camera");
        download = new File(root, "Download");
        // selectedItems is static and outlives a test, so it is emptied first to keep one test's
        // picks out of the next.
        GlobalClass.selectedItems.clear();
    }

    /** A 4 s test video (320x240, with or without a tone) in the media store. */
    private void video(File dir, String name, boolean sound, long taken) throws Exception {
        dir.mkdirs();
        store.addVideo(ToolJob.makeTestVideo(new File(dir, name), 4, "320x240", sound), taken);
        // Only clips made with a tone get a HAS_AUDIO entry; silent ones are left without one.
        if (sound) {
            // Robolectric's retriever reads no file: it is told what a device's would find in the copy.
            ShadowMediaMetadataRetriever.addMetadata(new File(MixerStorage.mediaFolder, name).getPath(),
                    MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
    }

    private static void idle() {
        // Advances the main looper by 500 ms of fake time, running the tasks posted by the last
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private ImageSelectionActivity openJoiningFromHome() {
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Video_Joining).performClick();
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return selection;
    }

    /** Taps a video tile of the shown folder, once its thumbnail is there. */
    private static void pick(ImageSelectionActivity selection, int position) throws InterruptedException {
        RecyclerView grid = selection.findViewById(R.id.rvImageAlbum);
        ImageView thumb = grid.getChildAt(position).findViewById(R.id.imageView1);
        // Thumbnails arrive asynchronously, so the tap waits, polling for up to 20 000 ms, until
        // the tile's image is set and the tile is bound; position indexes the laid-out tiles of
        // the folder currently shown.
        ToolJob.idleUntil(() -> thumb.getDrawable() != null, 20_000);
        grid.getChildAt(position).findViewById(R.id.clickableView).performClick();
        idle();
    }

    private static String count(ImageSelectionActivity selection) {
        return ((TextView) selection.findViewById(R.id.tvImageCount)).getText().toString();
    }

    @Test
    public void joinsThreePickedVideosInTheArrangedOrder() throws Exception {
        // Two clips go into DCIM/Camera and one into Download, and only b_silent lacks a tone.
        video(dcim, "a_tone.mp4", true, 4000);
        video(dcim, "b_silent.mp4", false, 3000);
        video(download, "c_tone.mp4", true, 1000);
        ImageSelectionActivity selection = openJoiningFromHome();
        RecyclerView folders = selection.findViewById(R.id.rvAlbum);
        assertEquals(2, folders.getChildCount());

        // The first two tiles come from the folder shown first; then the second folder row is
        // opened and its only clip is picked.
        pick(selection, 0);
        pick(selection, 1);
        folders.getChildAt(1).findViewById(R.id.clickableView).performClick();
        idle();
        pick(selection, 0);
        assertEquals("3", count(selection));
        // The selected strip's adapter reports 20 items beyond the picks, so subtracting 20 leaves
        // the number of picked clips.
        assertEquals(3, ((RecyclerView) selection.findViewById(R.id.rvSelectedImagesList)).getAdapter().getItemCount() - 20);

        selection.findViewById(R.id.btnDone).performClick();
        // Done copies the picks before the arrange screen starts, so the wait allows up to 20 000
        // ms.
        Intent arrange = ToolJob.idleUntilAnotherScreenStarts(selection, 20_000);
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, arrange).setup().get();
        idle();
        RecyclerView grid = edit.findViewById(R.id.rvVideoAlbum);
        assertEquals(3, grid.getChildCount());
        // A drag of the last clip onto the first place, as ItemTouchHelper reports it.
        edit.swipeCallback.onMove(grid, grid.findViewHolderForAdapterPosition(2), grid.findViewHolderForAdapterPosition(1));
        // Two adjacent moves, 2 onto 1 and then 1 onto 0, carry the last clip to the front: [x, y,
        // z] becomes [x, z, y], then [z, x, y]; the check reads GlobalClass.selectedItems because
        // the callback reorders that shared list.
        edit.swipeCallback.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(0));
        assertTrue(GlobalClass.selectedItems.get(0).endsWith("/c_tone.mp4"));

        // The progress view must be visible right after the menu tap, before the join finishes.
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lin_progressview).getVisibility());
        // Joining three clips is a real encode, so up to 120 000 ms are allowed before the player
        // must start.
        Intent play = ToolJob.idleUntilAnotherScreenStarts(edit, 120_000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File out = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        // The output is 480x854 even though every input is 320x240.
        assertEquals("480,854", ToolJob.probe(out, "stream=width,height", "-select_streams", "v"));
        // The joined file has an audio stream even though one input, b_silent, has none.
        assertEquals("audio", ToolJob.probe(out, "stream=codec_type", "-select_streams", "a"));
        // Three 4 s clips give 12 s, with 0.3 s allowed for encoding slack.
        assertEquals(12.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.3);
        assertTrue(edit.isFinishing());
    }

    /** Two videos of one name from two folders are copied apart, each with its own content. */
    @Test
    public void twoVideosOfOneNameKeepTheirOwnCopies() throws Exception {
        video(dcim, "clip.mp4", true, 2000);
        video(download, "clip.mp4", false, 1000);
        ImageSelectionActivity selection = openJoiningFromHome();
        pick(selection, 0);
        ((RecyclerView) selection.findViewById(R.id.rvAlbum)).getChildAt(1).findViewById(R.id.clickableView).performClick();
        idle();
        pick(selection, 0);
        selection.findViewById(R.id.btnDone).performClick();
        ToolJob.idleUntilAnotherScreenStarts(selection, 20_000);
        // The first selected copy must hold video and audio and the second only video; had one
        // copy overwritten the other, both would probe the same.
        assertEquals("video\naudio", ToolJob.probe(new File(GlobalClass.selectedItems.get(0)), "stream=codec_type"));
        assertEquals("video", ToolJob.probe(new File(GlobalClass.selectedItems.get(1)), "stream=codec_type"));
    }

    @Test
    public void aSixthPickIsRefused() throws Exception {
        video(dcim, "a_tone.mp4", true, 1000);
        ImageSelectionActivity selection = openJoiningFromHome();
        // The same tile is tapped five times and each tap counts as a new pick, so one clip fills
        // all five places.
        for (int i = 0; i < 5; i++) {
            pick(selection, 0);
        }
        assertEquals("5", count(selection));
        pick(selection, 0);
        assertEquals("Select maximum 5 video for merge or join", ShadowToast.getTextOfLatestToast());
        assertEquals("5", count(selection));
        assertEquals(5, GlobalClass.selectedVideos.size());
    }

    @Test
    public void removeInTheArrangeGridDropsThatClip() throws Exception {
        // Selections are seeded directly and the arrange screen is built without an intent,
        // skipping the picking flow.
        GlobalClass.selectedItems.addAll(Arrays.asList("/x/one.mp4", "/x/two.mp4", "/x/three.mp4"));
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        idle();
        RecyclerView grid = edit.findViewById(R.id.rvVideoAlbum);
        grid.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals(Arrays.asList("/x/two.mp4", "/x/three.mp4"), GlobalClass.selectedItems);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());
    }
}
