/*
 * Runs the format-conversion screen end to end under Robolectric and checks the file it writes.
 * convert() starts the activity with a copied test clip and picks a format by its spinner label.
 * It then triggers the conversion by the on-screen button or the menu item, accepts the saved
 * dialog, and checks that the player screen is opened on a file in the movies folder. Each test
 * then reads that file with ToolJob.probe to check its container, streams and length.
 */
package audio.video.mixer.video.editor.VideoConvertFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import app.mixer.selection.MixerStorage;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class ConvertVideoFormatTest {

    /** Home "Video Converter": the copied clip, a format chosen in the spinner, next or the menu. */
    private static File convert(String format, boolean byMenu) throws Exception {
        File picked = ToolJob.picked(MixerStorage.tempDir, "clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertVideoFormatActivity.class)
                .putExtra("VideoPath", picked.getAbsolutePath()).putExtra("VideoName", "clip.mp4")
                .putExtra("VideoDuration", 0);
        ConvertVideoFormatActivity screen = Robolectric.buildActivity(ConvertVideoFormatActivity.class, intent)
                .setup().get();
        Spinner spinner = screen.findViewById(R.id.spinner_convert);
        // Items are matched by label rather than index, so item order doesn't matter; a label that
        // is absent leaves the spinner's default selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (format.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Both routes are covered: MKV and AAC use the button, MP3 uses the menu.
        if (byMenu) {
            shadowOf(screen).clickMenuItem(R.id.action_next);
        } else {
            screen.findViewById(R.id.ivBtnNext).performClick();
        }
        Intent player = ToolJob.okayOnSavedDialog(screen);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        // Expected shape: the prefix, a four-digit year, a three-letter month, four two-digit
        // fields, then the format lowercased as the extension, so "MKV" must end in ".mkv".
        assertTrue(out.getName(), out.getName().matches("VideoConvert_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\."
                + format.toLowerCase()));
        return out;
    }

    @Test
    public void mkvIsAMatroskaFileOfTheSameLength() throws Exception {
        File out = convert("MKV", false);
        assertTrue(ToolJob.probe(out, "format=format_name").contains("matroska"));
        // 10 s is the expected length of the picked clip, with 0.2 s allowed either way.
        assertEquals(10.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.2);
        // probe prints one value per stream on separate lines, so this also requires video to come
        // before audio.
        assertEquals("video\naudio", ToolJob.probe(out, "stream=codec_type"));
    }

    @Test
    public void mp3KeepsOnlyTheSound() throws Exception {
        File out = convert("MP3", true);
        assertEquals("mp3", ToolJob.probe(out, "format=format_name"));
        // A lone "audio" line means no video stream survived the conversion.
        assertEquals("audio", ToolJob.probe(out, "stream=codec_type"));
        assertEquals(10.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.2);
    }

    @Test
    public void aacHoldsAacSound() throws Exception {
        File out = convert("AAC", false);
        assertEquals("aac", ToolJob.probe(out, "format=format_name"));
        assertEquals("aac", ToolJob.probe(out, "stream=codec_name"));
    }
}
