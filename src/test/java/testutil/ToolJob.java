package testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For the tool screens' tests: the picked clip (10 s, 1280x720, with sound, made once by Debian's
 * ffmpeg), ffprobe, and waiting for the ffmpeg run and its "saved" dialog.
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

    /** ffprobe's values for the entries, e.g. "format=duration", one per line. */
    public static String probe(File f, String entries, String... more) throws Exception {
        String[] cmd = {"ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0"};
        String[] all = new String[cmd.length + more.length + 1];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(more, 0, all, cmd.length, more.length);
        all[all.length - 1] = f.getPath();
        return new String(run(all)).trim();
    }

    public static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        if (p.waitFor() != 0) {
            fail(String.join(" ", cmd) + ": " + out);
        }
        return out.toByteArray();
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
