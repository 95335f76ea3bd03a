/*
 * Runs one of several background jobs on its own thread, chosen by type and applied to target,
 * whose runtime class must match the type or the cast throws. Type 0 times a short test playback
 * for a song-edit screen, saves the result in preferences and prepares the screen's media player.
 * Type 1 copies a bundled song to a temp file and prepares it. Type 2 runs a wrapped Runnable at
 * lowered priority, type 3 drives a blocking loop, type 4 pings a URL built from a parameter map,
 * and any other type treats target as a URL string.
 */
package app.editor.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import app.joiner.ui.CompletionTimeListener;
import app.joiner.ui.PlaybackTimes;
import app.media.ErrorRunnable;
import app.mixer.selection.MediaInfo;
import app.mixer.selection.MixerStorage;
import app.threads.ThreadWrapper;
import app.work.BlockingLoop;

import com.google.android.gms.internal.ads.bs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Random;

public final class BackgroundWorker extends Thread {
    public final int type;
    public final Object target;

    /**
     * Passes func to Thread, so super.run in type 2 runs it; runnable is stored as target, which
     * type 2 does not read.
     */
    public BackgroundWorker(ThreadWrapper runnable, Runnable func) {
        super(func);

        type = 2;
        target = runnable;
    }

    /**
     * Without a Runnable, Thread.run does nothing, so this and the next constructor are for every
     * type except 2.
     */
    public BackgroundWorker(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The third argument is ignored; this builds the same worker as the two-argument constructor.
     */
    public BackgroundWorker(int type, Object target, int unused) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                SongEditActivity activity = (SongEditActivity) target;
                SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
                boolean seekOK = prefs.getBoolean("seek_test_result", false);
                long seekTestDate = prefs.getLong("seek_test_date", 0);
                long now = new Date().getTime();
                boolean canSeek = false;
                // The seek test is repeated at most once a week
                if (now - seekTestDate >= 1000 * 60 * 60 * 24 * 7) {
                    // The name carries a random long, so each test gets a fresh path; opening a
                    // missing file read-only throws, and the catch below is where the test runs.
                    String path = "/sdcard/silence" + new Random().nextLong() + ".mp3";

                    File file = new File(path);
                    try {
                        new RandomAccessFile(file, "r");
                    } catch (Exception e) {
                        // The test file does not exist yet: write a short silent mp3 and time its playback
                        try {
                            file.createNewFile();
                            try {
                                FileOutputStream os = new FileOutputStream(file);
                                // 80 writes of 104 bytes give an 8320-byte file.
                                for (int i = 0; i < 80; i++) {
                                    os.write(PlaybackTimes.encodedBytes, 0, 104);
                                }
                                os.close();
                                MediaPlayer mPlayer = new MediaPlayer();
                                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                FileInputStream is = new FileInputStream(path);
                                // Plays only the 1040 bytes that start at offset 7280, which are
                                // the last ten of the 80 blocks (7280 + 1040 = 8320).
                                mPlayer.setDataSource(is.getFD(), 7280, 1040);
                                is.close();
                                mPlayer.prepare();

                                // Both times are static, so they are reset before start to drop
                                // values left by an earlier test.
                                PlaybackTimes.startMillis = 0;
                                PlaybackTimes.lastCompletionMillis = 0;
                                mPlayer.setOnCompletionListener(new CompletionTimeListener());
                                mPlayer.start();
                                boolean ok = true;
                                // Polls every 10 ms, up to 200 times (about 2 s), until the
                                // position passes 0, and stamps that moment as startMillis; an
                                // exception while polling marks the test as failed.
                                for (int i = 0; i < 200 && PlaybackTimes.startMillis == 0; i++) {
                                    try {
                                        if (mPlayer.getCurrentPosition() > 0) {
                                            PlaybackTimes.startMillis = System.currentTimeMillis();
                                        }
                                        Thread.sleep(10);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        ok = false;
                                        break;
                                    }
                                }

                                if (ok) {
                                    if (PlaybackTimes.startMillis != 0) {
                                        // Waits up to 300 × 10 ms, about 3 s, for
                                        // lastCompletionMillis to become nonzero.
                                        for (int i = 0; i < 300; i++) {
                                            if (PlaybackTimes.lastCompletionMillis != 0) {
                                                break;
                                            }
                                            Thread.sleep(10);
                                        }

                                        // Passes only if completion came after start and less than
                                        // 2000 ms later: start 5000 with completion 5800 passes,
                                        // completion 7500 does not.
                                        if (PlaybackTimes.lastCompletionMillis > PlaybackTimes.startMillis && PlaybackTimes.lastCompletionMillis < PlaybackTimes.startMillis + 2000) {
                                            seekOK = true;
                                        }

                                        // Each of the three branches records the date and result,
                                        // so once the test reaches this point it is not repeated
                                        // for a week, whatever the outcome.
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putLong("seek_test_date", now);
                                        editor.putBoolean("seek_test_result", seekOK);
                                        editor.commit();
                                        try {
                                            file.delete();
                                        } catch (Exception e2) {
                                        }
                                        // Only this branch sets canSeek; the two branches below
                                        // leave it false.
                                        canSeek = seekOK;
                                    } else {
                                        try {
                                            file.delete();
                                        } catch (Exception e2) {
                                        }
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putLong("seek_test_date", now);
                                        editor.putBoolean("seek_test_result", seekOK);
                                        editor.commit();
                                    }
                                } else {
                                    try {
                                        file.delete();
                                    } catch (Exception e2) {
                                    }
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putLong("seek_test_date", now);
                                    editor.putBoolean("seek_test_result", seekOK);
                                    editor.commit();
                                }
                                // An exception before this point goes to the catch below instead,
                                // which deletes the file without saving a result.
                                mPlayer.release();
                            } catch (Exception e2) {
                                file.delete();
                            }
                        }
                        catch (Exception e2) {
                        }
                    }
                } else {
                    // No test is due, so the stored result is used as it is.
                    canSeek = seekOK;
                }

                // isLoaded gets the test result, and is false when the test failed, threw, or the
                // random file already existed.
                activity.isLoaded = canSeek;
                System.out.println("Seek test done, creating media player.");
                try {
                    MediaPlayer mPlayer = new MediaPlayer();
                    // The song's own player is prepared synchronously on this thread and stored on
                    // the activity only after prepare succeeds.
                    mPlayer.setDataSource(((SongEditActivity) target).sourceFile.getAbsolutePath());
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.prepare();
                    ((SongEditActivity) target).mediaPlayer = mPlayer;
                } catch (IOException ex) {
                    // A load error is posted to the handler with code 19 and the exception.
                    activity.handler.post(new ErrorRunnable(this, 19, ex));
                }

                return;
            }
            case 1: {
                try {
                    File root = MixerStorage.tempAudioDir;
                    // Makes sure the temp directory exists; any older temp.mp3 is removed so the
                    // copy starts fresh.
                    root.mkdirs();
                    File outFile = new File(root, "temp.mp3");

                    if (outFile.exists()) {
                        MixerStorage.deleteRecursive(outFile);
                    }

                    InputStream is = ((VideoAnimationPreviewActivity) target).getResources().openRawResource(R.raw.music1);
                    FileOutputStream fos = new FileOutputStream(outFile);

                    byte[] buffer = new byte[1024];

                    // Copies in 1 KB chunks until read returns 0 or -1 at the end of the stream.
                    while (true) {
                        int read = is.read(buffer);

                        if (read <= 0) {
                            break;
                        }

                        fos.write(buffer, 0, read);
                    }
                    is.close();
                    fos.close();

                    MediaPlayer mPlayer = new MediaPlayer();
                    mPlayer.setDataSource(outFile.getAbsolutePath());
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.title = outFile.getAbsolutePath();

                    // The listener is set before prepare, so it records the song's length.
                    mPlayer.setOnPreparedListener(new DurationListener(mediaInfo));
                    // prepare runs synchronously, and currentSelection is set only if the copy and
                    // prepare both succeed; any exception is swallowed, and the UI callback after
                    // the try still runs.
                    mPlayer.prepare();

                    ((VideoAnimationPreviewActivity) target).globals.currentSelection = mediaInfo;
                } catch (Exception e) {

                }

                ((VideoAnimationPreviewActivity) target).runOnUiThread(new androidx.activity.ScreenRunnable(15, this));

                return;
            }
            case 2: {
                // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives
                // 9, one step above plain background priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                // Runs the Runnable given to the first constructor.
                super.run();
                return;
            }
            case 3: {
                BlockingLoop loop = (BlockingLoop) target;
                try {
                    // step is called until it returns false; an interrupt is rethrown as an
                    // unchecked IllegalStateException, which ends this thread.
                    while (loop.step()) {}
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }

                return;
            }
            case 4: {
                Map<String, String> params = (Map<String, String>) target;
                // Each map entry becomes one query parameter after the fixed id parameter, and
                // Uri.Builder encodes each key and value.
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                for (String param : params.keySet()) {
                    builder.appendQueryParameter(param, params.get(param));
                }

                String url = builder.build().toString();

                try {
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();

                    try {
                        // getResponseCode sends the request; only a status outside 200 to 299 is
                        // logged, and the body is never read.
                        int statusCode = urlConnection.getResponseCode();
                        if (statusCode < 200 || statusCode >= 300) {
                            Log.w("HttpUrlPinger", new StringBuilder(65 + String.valueOf(url).length()).append("Received non-success response code ").append(statusCode).append(" from pinging URL: ").append(url).toString());
                        }
                    } finally {
                        // disconnect runs whether or not reading the status throws.
                        urlConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.w("HttpUrlPinger", new StringBuilder(32 + String.valueOf(url).length() + String.valueOf(e.getMessage()).length()).append("Error while parsing ping URL: ").append(url).append(". ").append(e.getMessage()).toString(), e);
                } catch (IOException | RuntimeException e) {
                    Log.w("HttpUrlPinger", new StringBuilder(27 + String.valueOf(url).length() + String.valueOf(e.getMessage()).length()).append("Error while pinging URL: ").append(url).append(". ").append(e.getMessage()).toString(), e);
                }

                return;
            }
            default: {
                // target must be a String for this type, or the cast throws ClassCastException.
                String url = (String) target;
                new bs(null).d(url);
                return;
            }
        }
    }
}
