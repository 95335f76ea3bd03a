package f4;

import app.joiner.ui.AudioCutter;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

/**
 * A worker thread; kind 2 reads the song editor's song (sourceFile) with the given progress
 * listener, then shows it in the waveform on the UI thread, or closes the editor if loading was
 * cancelled.
 */
public final class SongLoaderThread extends Thread {
    public final Object target;
    public final int kind;
    public final Object listener;

    public SongLoaderThread(Object target, int kind, Object listener) {
        this.target = target;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        final SongEditActivity activity = (SongEditActivity) target;
        try {
            activity.soundFile = AudioCutter.processFile(activity.sourceFile.getAbsolutePath(), (AudioCutter.ProgressListener) listener);
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            activity.handler.post(() -> activity.showError(e, R.string.read_error));
            return;
        }
        activity.progressDialog.dismiss();
        if (activity.isMetadataReady) {
            activity.handler.post(activity::finishOpening);
        } else {
            activity.handler.post(activity::finish);
        }
    }
}
