/*
 * When run, builds a failure alert with the given message on the song editor that the
 * AudioTrimThread holds.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import app.editor.workers.AudioTrimThread;
import app.ui.video.DialogClickListener;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

/**
 * Kind 8 shows the song editor's save error on the UI thread; its OK button closes the editor
 * without a result.
 */
public final class ErrorDialogRunnable implements Runnable {
    public final AudioTrimThread thread;
    public final CharSequence message;
    public final Exception exception;
    public final int kind;

    public ErrorDialogRunnable(AudioTrimThread thread, CharSequence message, Exception exception, int kind) {
        this.thread = thread;
        this.message = message;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        // thread.activity must already be set, or the next call throws.
        SongEditActivity activity = thread.activity;
        // The result is marked cancelled first, so whatever finishes the editor afterwards reports
        // no result to its caller.
        activity.setResult(Activity.RESULT_CANCELED);
        // Back presses and outside taps can't dismiss this alert, so the OK button is the only way
        // out.
        new AlertDialog.Builder(activity, R.style.Theme_Total_AlertDialog)
                .setTitle(R.string.alert_title_failure).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogClickListener(4, activity))
                .setCancelable(false).show();
    }
}
