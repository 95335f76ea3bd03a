package testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For the screens' tests: test media made by Debian's ffmpeg (the picked clip: 10 s, 1280x720, with
 * sound, made once), ffprobe, answering the picker, and waiting for the ffmpeg run, the screen it
 * starts and its "saved" dialog.
 */
public final class ToolJob {
    private static File clip;

    /** The test clip, made once per run; its video bitrate is about 2000 kb/s. */
    public static synchronized File clip() throws Exception {
        if (clip == null) {
            File f = File.createTempFile("toolclip", ".mp4");
            f.deleteOnExit();
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc2=duration=10:size=1280x720:rate=25",
                    "-f", "lavfi", "-i", "sine=duration=10", "-shortest", "-c:v", "libx264", "-preset", "ultrafast",
                    "-b:v", "2000k", f.getPath());
            clip = f;
        }
        return clip;
    }

    /** Copies the clip where PrepareVideoTask puts the picked video, as the given name. */
    public static File picked(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.copy(clip().toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /**
     * Makes a test file from a lavfi source (a picture such as "testsrc=duration=4:size=320x240:rate=25",
     * or a tone), with a lavfi tone as sound unless that is null, and the given output options.
     */
    public static File makeTestMedia(File file, String source, String toneOrNull, String... outputOptions) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source));
        if (toneOrNull != null) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", toneOrNull, "-shortest"));
        }
        cmd.addAll(Arrays.asList(outputOptions));
        cmd.add(file.getPath());
        run(cmd.toArray(new String[0]));
        return file;
    }

    /** A test video of ffmpeg's moving test picture at 25 frames a second, with a tone as sound if asked. */
    public static File makeTestVideo(File file, int seconds, String size, boolean sound, String... outputOptions)
            throws Exception {
        return makeTestMedia(file, "testsrc=duration=" + seconds + ":size=" + size + ":rate=25",
                sound ? "sine=duration=" + seconds : null, outputOptions);
    }

    /** ffprobe's values for the entries, e.g. "format=duration", one per line. */
    public static String probe(File f, String entries, String... more) throws Exception {
        String[] cmd = {"ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0"};
        String[] all = new String[cmd.length + more.length + 1];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(more, 0, all, cmd.length, more.length);
        all[all.length - 1] = f.getPath();
        return new String(run(all)).trim();
    }

    /** The file's length in seconds, as ffprobe reads it. */
    public static double durationSeconds(File f) throws Exception {
        return Double.parseDouble(probe(f, "format=duration"));
    }

    /** Runs the command and returns what it wrote to its output; fails the test with its errors if it fails. */
    public static byte[] run(String... cmd) throws Exception {
        File errors = File.createTempFile("toolrun", ".log");
        errors.deleteOnExit();
        Process p = new ProcessBuilder(cmd).redirectError(errors).start();
        byte[] out;
        try (InputStream in = p.getInputStream()) {
            out = in.readAllBytes();
        }
        if (p.waitFor() != 0) {
            fail(String.join(" ", cmd) + ": " + Files.readString(errors.toPath()));
        }
        errors.delete();
        return out;
    }

    /** Answers the picker the screen opened with the chosen media-store row. */
    public static void answerPicker(Activity screen, Uri row) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(screen).getNextStartedActivity(); // the picker itself
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(row));
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper (and the background work it waits for) until the screen starts another; returns that. */
    public static Intent idleUntilAnotherScreenStarts(Activity screen, long timeoutMs) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Waits for ffmpeg and the "saved" dialog, taps Okay and returns the screen started next. */
    public static Intent okayOnSavedDialog(Activity screen) throws InterruptedException {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 180_000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
