/*
 * Runs a trim off the UI thread: it cuts the activity's loaded sound file to the range from
 * startMs to endMs and writes it to path. It then passes that file to AudioCutter.processFile and
 * posts a TrimResultRunnable or, on failure, an ErrorDialogRunnable to the activity's handler. The
 * progress dialog is dismissed on both paths before anything is posted.
 */
package app.editor.workers;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

import java.io.File;

import selector.ScreenCallback;
import app.dialogs.ErrorDialogRunnable;
import app.joiner.ui.AudioCutter;
import app.media.TrimResultRunnable;

public final class AudioTrimThread extends Thread {
    public final String path;
    public final CharSequence title;
    public final int startMs;
    public final int endMs;
    public final int outputMs;
    public final SongEditActivity activity;

    public AudioTrimThread(SongEditActivity activityArg, String pathArg, int startPosition, int endPosition, int outputFileDuration) {
        activity = activityArg;
        path = pathArg;
        startMs = startPosition;
        endMs = endPosition;
        outputMs = outputFileDuration;
        title = "temp";
    }

    @Override
    public void run() {
        File outFile = new File(path);

        try {
            // The third argument is passed as a length, end minus start, so startMs 1000 and endMs
            // 4000 trim 3000 starting at 1000.
            activity.soundFile.trim(outFile, startMs, endMs - startMs);

            AudioCutter.processFile(path, new ScreenCallback(20, this));

            activity.progressDialog.dismiss();

            activity.handler.post(new TrimResultRunnable(this, path, outFile, outputMs, 1));
        } catch (Exception e) {
            activity.progressDialog.dismiss();

            CharSequence errorMessage;
            Exception finalException = e;
            // Only this exact message gets the out-of-space text, and the exception is left out of
            // the dialog; any other failure shows the write error together with the exception.
            if ("No space left on device".equals(e.getMessage())) {
                errorMessage = activity.getResources().getText(R.string.no_space_error);
                finalException = null;
            } else {
                errorMessage = activity.getResources().getText(R.string.write_error);
            }

            activity.handler.post(new ErrorDialogRunnable(this, errorMessage, finalException, 8));
        }
    }
}
