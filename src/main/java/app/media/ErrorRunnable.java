package app.media;

import app.editor.workers.BackgroundWorker;
import app.ui.video.CompressPlaybackHandler;
import app.ui.video.ConvertFastProgressHandler;
import app.ui.video.ConvertSlowProgressHandler;
import app.ui.video.CutProgressHandler;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

/**
 * One Runnable class for many screens: kind selects the branch, and target (and extra) must have
 * the types that branch casts to.
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ErrorRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                // Compress: the next poll of the playback handler.
                CompressPlaybackHandler handler = (CompressPlaybackHandler) target;
                if (!handler.pending) {
                    handler.pending = true;
                    handler.sendEmptyMessage(0);
                }
                break;
            }
            case 15: {
                // Fast: the next poll of the playback handler.
                ConvertFastProgressHandler handler = (ConvertFastProgressHandler) target;
                if (!handler.pending) {
                    handler.pending = true;
                    handler.sendEmptyMessage(0);
                }
                break;
            }
            case 16: {
                // Slow: the next poll of the playback handler.
                ConvertSlowProgressHandler handler = (ConvertSlowProgressHandler) target;
                if (!handler.pending) {
                    handler.pending = true;
                    handler.sendEmptyMessage(0);
                }
                break;
            }
            case 17: {
                // Cut: the next poll of the playback handler.
                CutProgressHandler handler = (CutProgressHandler) target;
                if (!handler.pending) {
                    handler.pending = true;
                    handler.sendEmptyMessage(0);
                }
                break;
            }
            case 19: {
                // Song editor: its player could not open the song.
                SongEditActivity activity = (SongEditActivity) ((BackgroundWorker) target).target;
                activity.showError((Exception) extra, R.string.read_error);
                break;
            }
            default:
                break;
        }
    }
}
