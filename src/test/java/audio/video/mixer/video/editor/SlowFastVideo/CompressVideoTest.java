/*
 * Robolectric tests of the compress screen. A clip from ToolJob.picked is opened through its path
 * and name extras, Next starts the encoder run, and ToolJob.okayOnSavedDialog taps Okay and
 * returns the player intent. That intent's EXTRA_TEXT names the output file, which is then probed
 * for its bitrate and duration.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import app.mixer.selection.MixerStorage;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testutil.ToolJob;

@RunWith(RobolectricTestRunner.class)
public class CompressVideoTest {

    /** Home "Compress": the copied clip, 64KB chosen, next; ffmpeg, Okay, then the player. */
    @Test
    public void compressAt64KbWritesALowBitrateCopyAndOpensIt() throws Exception {
        // The clip sits in the temp work folder, just as a copy made by the home screen's picker
        // would.
        File picked = ToolJob.picked(MixerStorage.tempDir, "clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoActivity.class)
                .putExtra("VideoPath", picked.getAbsolutePath()).putExtra("VideoName", "clip.mp4")
                .putExtra("VideoDuration", 0);
        // setup() drives the screen through create, start and resume, so its views and the spinner
        // exist before they are used.
        CompressVideoActivity screen = Robolectric.buildActivity(CompressVideoActivity.class, intent).setup().get();

        ((Spinner) screen.findViewById(R.id.spinner_compress)).setSelection(2);
        // Next starts the compression, and the helper waits for the saved dialog before tapping
        // Okay.
        screen.findViewById(R.id.ivBtnNext).performClick();
        Intent player = ToolJob.okayOnSavedDialog(screen);

        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        // Finished videos go to the movies folder, not the temp folder the input came from.
        assertEquals(MixerStorage.moviesDir, out.getParentFile());
        // The name has a four-digit group, a capitalised three-letter word and four two-digit
        // groups, so it varies with the clock.
        assertTrue(out.getName(), out.getName().matches("VideoCompress_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        String[] sv = {"-select_streams", "v:0"};
        long in = Long.parseLong(ToolJob.probe(ToolJob.clip(), "stream=bit_rate", sv));
        long kept = Long.parseLong(ToolJob.probe(out, "stream=bit_rate", sv));
        // Both limits must hold: under 100 kb/s, and below a tenth of the source's bitrate; a 1
        // Mb/s source has to drop below 100 kb/s.
        assertTrue(kept + " vs " + in, kept < 100_000 && kept * 10 < in);
        // Lowering the bitrate must not cut the clip; it stays at 10 s, give or take 0.2 s.
        assertEquals(10.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.2);
        // Tapping Okay also closes the compress screen.
        assertTrue(screen.isFinishing());
    }

    /** A picked path with a space in it reaches ffmpeg as one argument. */
    @Test
    public void aPathWithASpaceIsCompressed() throws Exception {
        // The file name contains a space, and no VideoDuration extra is passed, so the screen has
        // to cope without it.
        File picked = ToolJob.picked(MixerStorage.tempDir, "my clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoActivity.class)
                .putExtra("VideoPath", picked.getAbsolutePath()).putExtra("VideoName", "my clip.mp4");
        CompressVideoActivity screen = Robolectric.buildActivity(CompressVideoActivity.class, intent).setup().get();
        screen.findViewById(R.id.ivBtnNext).performClick();
        File out = new File(ToolJob.okayOnSavedDialog(screen).getStringExtra(Intent.EXTRA_TEXT));
        // A full-length result shows the encoder got the whole path as one argument; a split path
        // would produce no file.
        assertEquals(10.0, Double.parseDouble(ToolJob.probe(out, "format=duration")), 0.2);
    }
}
