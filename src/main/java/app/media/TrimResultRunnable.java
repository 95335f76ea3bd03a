package app.media;

import android.app.Activity;

import java.io.File;

import app.editor.workers.AudioTrimThread;
import app.mixer.selection.MediaInfo;
import audio.video.mixer.video.editor.GlobalClass;

/**
 * Kind 1 runs on the UI thread after the song editor saved the trimmed song: it becomes the
 * current music (seconds is its length) and the editor returns RESULT_OK.
 */
public final class TrimResultRunnable implements Runnable {
    public final AudioTrimThread thread;
    public final String path;
    public final File file;
    public final int seconds;
    public final int kind;

    public TrimResultRunnable(AudioTrimThread thread, String path, File file, int seconds, int kind) {
        this.thread = thread;
        this.path = path;
        this.file = file;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaInfo song = new MediaInfo();
        song.title = path;
        song.path = path;
        song.durationMs = seconds * 1000L;
        GlobalClass.instance.currentSelection = song;
        thread.activity.setResult(Activity.RESULT_OK);
        thread.activity.finish();
    }
}
