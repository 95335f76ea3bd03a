/*
 * Robolectric tests of the splash and home screens. They cover the splash delay, the start image
 * with permissions granted or denied, the folder scan into GlobalClass.videosByBucket, and picks
 * from home that fail. Home's share, rate and exit flows are checked as well. A fake media store
 * is installed before each test, and rows added to it act as the device's videos.
 */
package audio.video.mixer.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import testutil.FakeMediaStore;
import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * These three media permissions are the ones granted, and denied in the permission result.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    private Application app;
    private FakeMediaStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh fake store for each test, so videos added in one test don't show up in the next.
        store = FakeMediaStore.install();
    }

    /**
     * Checks the spinner shows first and the start image stays hidden; after 4 s of looper time
     * they swap, and only then is the image tapped.
     */
    private Activity_Splash splashAfterDelay() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spinKitView1).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.img_app_start).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.GONE, splash.findViewById(R.id.spinKitView1).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_app_start).getVisibility());
        return splash;
    }

    private StartAppActivity home() {
        return Robolectric.buildActivity(StartAppActivity.class).setup().get();
    }

    @Test
    public void startImageWithPermissionsOpensHomeWithTheVideoFolders() {
        // Two videos in different folders make two buckets; the dates, 2000 and 1000, give them an
        // order.
        store.addVideo(new File("/sdcard/DCIM/Camera/a.mp4"), 2000);
        store.addVideo(new File("/sdcard/Download/b.mp4"), 1000);
        // With the permissions already granted, the start image goes straight to home, with no
        // request.
        shadowOf(app).grantPermissions(MEDIA);
        Activity_Splash splash = splashAfterDelay();

        splash.findViewById(R.id.img_app_start).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), next.getComponent().getClassName());
        // The splash closes as home opens, and the scan has filled the buckets by then.
        assertTrue(splash.isFinishing());
        assertEquals(2, GlobalClass.videosByBucket.size());
        StartAppActivity home = home();
        int[] buttons = {R.id.Cut_Trim_Video, R.id.Video_Joining, R.id.Reverse_Video_fast, R.id.Slow_Motion_Video,
                R.id.Fast_Speed_Video, R.id.Compress_Your_Video, R.id.Change_Video_Music, R.id.Video_Converter_Format,
                R.id.Video_SidebySide, R.id.Your_Video_Creation, R.id.Share_this_App, R.id.Rate_this_App};
        // isShown needs the view and every parent to be visible, so each tool's button must really
        // be on screen.
        for (int id : buttons) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    @Test
    public void deniedPermissionAsksThenShowsThePermissionDialog() {
        Activity_Splash splash = splashAfterDelay();

        splash.findViewById(R.id.img_app_start).performClick();
        // With nothing granted, the tap asks for permissions with request code 123.
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);
        // -1 for each permission means denied.
        splash.onRequestPermissionsResult(123, MEDIA, new int[]{-1, -1, -1});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnDOES).performClick();
        // The dialog's button opens this app's system details page and dismisses itself.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noVideosStillOpensHome() {
        shadowOf(app).grantPermissions(MEDIA);
        Activity_Splash splash = splashAfterDelay();
        splash.findViewById(R.id.img_app_start).performClick();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // The home screen opens even when no video is found, with an empty bucket map.
        assertTrue(GlobalClass.videosByBucket.isEmpty());
    }

    /** A picked video that can't be copied into the work folder opens no tool, and home says so. */
    @Test
    public void aPickThatCannotBeCopiedOpensNoTool() throws Exception {
        StartAppActivity home = home();
        home.findViewById(R.id.Compress_Your_Video).performClick();
        // The store row points at a file that was never created in the cache folder, so the copy
        // into the work folder must fail.
        ToolJob.answerPicker(home, store.addVideo(new File(app.getCacheDir(), "gone.mp4"), 1000));
        // The copy runs off the main thread, so the looper is idled until the error toast appears,
        // for up to 20 s.
        ToolJob.idleUntil(() -> "Error , Please try Again".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeSharesRatesAndAsksBeforeExit() {
        StartAppActivity home = home();
        home.findViewById(R.id.Share_this_App).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        home.findViewById(R.id.Rate_this_App).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rate_stars)).setRating(2);
        rate.findViewById(R.id.rate_continue).performClick();
        assertEquals(app.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.Rate_this_App).performClick();
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rate_stars)).setRating(5);
        rate.findViewById(R.id.rate_continue).performClick();
        // A 5-star rating opens the market link for this package and closes the rate dialog.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(!rate.isShowing());

        // Back opens an exit dialog instead of finishing straight away.
        home.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the exit button's action finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /** A pick with no row (empty cursor) or from a provider that answers nothing stays on home. */
    @Test
    public void aPickWithoutAFilePathStaysOnHome() {
        StartAppActivity home = home();
        // Two failing picks: id 99, for which the store has no row, and a URI from another
        // provider, which answers nothing.
        for (Uri row : new Uri[]{ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 99),
                Uri.parse("content://other.files/clip.mp4")}) {
            home.findViewById(R.id.Compress_Your_Video).performClick();
            ToolJob.answerPicker(home, row);
            // Each failure shows the error toast and opens no dialog, not even a wait dialog.
            assertEquals("Error , Please try Again", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertFalse(home.isFinishing());
    }

    /** The folder scan closes its cursor, with rows and without. */
    @Test
    public void folderScanClosesItsCursor() {
        // Clears the resolver shadow's state, so the scan reads the cursor set below.
        ShadowContentResolver.reset();
        // Runs the scan twice, once with one row and once with none; the cursor must be closed
        // both times.
        for (Object[][] rows : new Object[][][]{{{"/sdcard/DCIM/a.mp4", "1", "DCIM", "7", "1000"}}, {}}) {
            RoboCursor cursor = new RoboCursor();
            // Columns match what the scan reads: path, id, folder name, folder id and date taken.
            cursor.setColumnNames(Arrays.asList("_data", "_id", "bucket_display_name", "bucket_id", "datetaken"));
            cursor.setResults(rows);
            shadowOf(app.getContentResolver()).setCursor(cursor);
            GlobalClass.instance.loadVideoBuckets();
            assertTrue(cursor.getCloseWasCalled());
        }
    }
}
