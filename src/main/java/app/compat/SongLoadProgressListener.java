package app.compat;

import app.joiner.ui.AudioCutter;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

/**
 * Progress of reading a song; kind 19 is the song editor's: the loading dialog follows the
 * reader, and a cancelled dialog stops it.
 */
public final class SongLoadProgressListener implements AudioCutter.ProgressListener {
    public final int kind;
    public final Object target;

    public SongLoadProgressListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean reportProgress(double fractionComplete) {
        SongEditActivity activity = (SongEditActivity) target;
        activity.progressDialog.setProgress((int) (activity.progressDialog.getMax() * fractionComplete));
        return activity.isMetadataReady;
    }
}
