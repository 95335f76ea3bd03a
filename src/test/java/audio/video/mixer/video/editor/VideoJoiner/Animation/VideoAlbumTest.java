/*
 * Drives the saved-videos album and the video player with Robolectric, starting from the home
 * screen. Each test first writes real clips into MixerStorage.moviesDir and registers them in
 * FakeMediaStore. It then builds the album or player activity and idles the main looper so list
 * loads and posted UI updates run. Finally it checks rows, started intents, dialogs and toasts.
 * Player tests register the clip's length with ShadowMediaPlayer and hand a prepared MediaPlayer
 * to the VideoView's listener, because the shadow reads no file.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import testutil.FakeMediaStore;
import testutil.ToolJob;

/** My creations (the album of saved videos) and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {
    private Application app;
    private FakeMediaStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed before every test, so the album and player query a new in-memory table holding
        // only the rows this test saves.
        store = FakeMediaStore.install();
    }

    /** A video saved under Movies/AudioVideoMixer and scanned into the media store with its length. */
    private Uri saved(String name, int seconds, long taken) throws Exception {
        File file = new File(MixerStorage.moviesDir, name);
        // The movies folder may not exist yet in a fresh test environment, so it is created before
        // the clip is written.
        file.getParentFile().mkdirs();
        ToolJob.makeTestVideo(file, seconds, "320x240", true);
        // addVideo fills in path, name, bucket and dates but leaves duration empty, so the next
        // three lines set it.
        Uri uri = store.addVideo(file, taken);
        ContentValues length = new ContentValues();
        // Duration is stored in milliseconds: a 4 s clip gets 4000, which the album row is
        // expected to show as "00:04".
        length.put("duration", seconds * 1000L);
        // The returned URI ends in the new row's _id, so FakeMediaStore.update narrows the change
        // to that row alone.
        app.getContentResolver().update(uri, length, null, null);
        return uri;
    }

    private static void idle() {
        // Runs every main-looper task due within the next second of fake time, letting posted list
        // loads and player progress updates reach the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private VideoAlbumActivity openAlbumFromHome() {
        // The album is opened by replaying the intent the home button started, so a wrong target
        // on the home screen fails here.
        StartAppActivity home = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        home.findViewById(R.id.Your_Video_Creation).performClick();
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return album;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private VideoPlayActivity player(String path) {
        Intent open = new Intent(app, VideoPlayActivity.class).putExtra(Intent.EXTRA_TEXT, path);
        return Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
    }

    @Test
    public void albumListsTheSavedVideosAndARowOpensThePlayer() throws Exception {
        // Join_new has the later taken value (2000) and Join_old the earlier (1000), and Join_new
        // is expected at row 0, so these asserts pin a newest-first order; swapping the taken
        // values would flip every row check below.
        saved("Join_new.mp4", 4, 2000);
        saved("Join_old.mp4", 2, 1000);
        VideoAlbumActivity album = openAlbumFromHome();

        RecyclerView list = album.findViewById(R.id.rvVideoAlbum);
        assertEquals(2, list.getChildCount());
        assertEquals("00:04", text(list.getChildAt(0), R.id.list_item_video_duration));
        assertEquals("00:02", text(list.getChildAt(1), R.id.list_item_video_duration));
        // Titles are expected without the ".mp4" extension, matching the title column addVideo
        // stores.
        assertEquals("Join_old", text(list.getChildAt(1), R.id.list_item_video_title));
        list.getChildAt(0).findViewById(R.id.list_item_video_clicker).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player is handed the plain file path in EXTRA_TEXT, not a content URI.
        assertEquals(new File(MixerStorage.moviesDir, "Join_new.mp4").getPath(), play.getStringExtra(Intent.EXTRA_TEXT));

        // Back from the album is expected to start the home screen explicitly rather than only
        // finish.
        album.onBackPressed();
        assertEquals(StartAppActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowMenuSharesAndDeletesAfterConfirmation() throws Exception {
        // Join_gone has the later taken value, so it is row 0 (first) and Join_keep is row 1
        // (second).
        saved("Join_gone.mp4", 2, 2000);
        Uri kept = saved("Join_keep.mp4", 2, 1000);
        File gone = new File(MixerStorage.moviesDir, "Join_gone.mp4");
        VideoAlbumActivity album = openAlbumFromHome();
        RecyclerView list = album.findViewById(R.id.rvVideoAlbum);
        Toolbar first = list.getChildAt(0).findViewById(R.id.list_item_video_toolbar);
        Toolbar second = list.getChildAt(1).findViewById(R.id.list_item_video_toolbar);

        // Menu actions are fired straight on each row toolbar's menu, so no popup needs to be
        // shown or laid out.
        second.getMenu().performIdentifierAction(R.id.action_share_video, 0);
        // The share starts a chooser whose EXTRA_INTENT holds the send intent; its stream must be
        // the media store URI of the kept row, the one saved() returned.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertEquals(kept, send.getParcelableExtra(Intent.EXTRA_STREAM));

        first.getMenu().performIdentifierAction(R.id.action_delete_video, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the confirm dialog alone must not touch the file; only the positive button
        // deletes it.
        assertTrue(gone.exists());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion and the list refresh run through the main looper, so they become visible only
        // after idling.
        idle();
        assertFalse(gone.exists());
        // Both the adapter's item count and the laid-out children must drop to one, so the data
        // and the views agree.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        // The row left moved up: its tap opens its own video.
        list.getChildAt(0).findViewById(R.id.list_item_video_clicker).performClick();
        // Comparing against the Join_keep path catches a row whose click still carries the deleted
        // entry's position.
        assertEquals(new File(MixerStorage.moviesDir, "Join_keep.mp4").getPath(),
                shadowOf(album).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyAlbumShowsItsEmptyViewWhichOpensVideoJoining() {
        // No clip is saved, so the store's video table is empty and the album has no rows.
        VideoAlbumActivity album = openAlbumFromHome();
        View empty = album.findViewById(R.id.list_empty);
        assertTrue(empty.isShown());
        empty.performClick();
        // The empty view leads to ImageSelectionActivity, where clips are picked for joining.
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerShowsTheVideoPlaysItAndSharesItsMediaStoreUri() throws Exception {
        Uri uri = saved("Join_play.mp4", 4, 1000);
        String path = new File(MixerStorage.moviesDir, "Join_play.mp4").getPath();
        VideoPlayActivity player = player(path);
        // The label is the literal prefix "Save Path :: " followed by the path from EXTRA_TEXT.
        assertEquals("Save Path :: " + path, text(player.getWindow().getDecorView(), R.id.txtvideopath));
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
        // Robolectric's player reads no file; it is told the clip's length, as a device's would find it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // A prepared MediaPlayer for the 4000 ms clip goes to the listener the player set on its
        // VideoView; that listener turns 4000 ms into "00:04" and into the seek bar's max.
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(path);
        media.prepare();
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(media);
        assertEquals("00:04", text(player.getWindow().getDecorView(), R.id.tvDuration));
        assertEquals(4000, player.seekBar.getMax());

        // The first tap on play/pause starts playback, and the next tap pauses it again.
        player.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(player.videoView.isPlaying());
        // Seeking to 2000 ms and idling one second lets the player's main-looper updates copy the
        // position to the seek bar and to the elapsed label "00:02".
        player.videoView.seekTo(2000);
        idle();
        assertEquals(2000, player.seekBar.getProgress());
        assertEquals("00:02", text(player.getWindow().getDecorView(), R.id.tvDuration1));
        player.findViewById(R.id.ivPlayPause).performClick();
        assertFalse(player.videoView.isPlaying());

        player.findViewById(R.id.imgShare).performClick();
        // Sharing wraps ACTION_SEND in ACTION_CHOOSER, and the stream must equal the URI saved()
        // got, so the player has to map the file path back to its store row.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        player.onBackPressed();
        assertEquals(StartAppActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appButtonsAskToInstallAMissingAppAndShareToAnInstalledOne() throws Exception {
        saved("Join_app.mp4", 2, 1000);
        VideoPlayActivity player = player(new File(MixerStorage.moviesDir, "Join_app.mp4").getPath());
        // With the target package not installed, the button only shows a toast and starts nothing.
        player.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a bare PackageInfo under that package name in the shadow package manager is
        // enough for the app to see it as installed.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        player.findViewById(R.id.imgWhatsApp).performClick();
        // The send intent arrives inside a chooser's EXTRA_INTENT and is pinned to that package.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/mp4", send.getType());
    }
}
