package selector;

import android.content.Intent;
import android.net.Uri;

import app.compat.AdConfig;
import app.joiner.ui.AudioCutter;
import app.joiner.ui.ShareLauncher;
import app.launch.ResultListener;
import app.media.MediaHolder;
import app.media.dispatch.EventDispatcher;
import app.ui.video.ConvertFastClickListener;
import app.ui.video.DialogClickListener;
import app.ui.video.PreparedListener;
import app.ui.video.SaveResultSubscriber;
import app.ui.video.ValueCallback;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import completion.CompletionListener;
import disk.Digester;
import fontfile.FontFileEntry;
import player.VideoCallback;
import typeface.MatchScorer;

import com.bumptech.glide.FFmpegRunner;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One callback class for many screens: kind selects the branch, and target must have the type
 * that branch casts to.
 */
public final class ScreenCallback implements CompletionListener, ResultListener, MatchScorer, ValueCallback, VideoCallback, AudioCutter.ProgressListener {
    public final int kind;
    public final Object target;
    /** Kind 22 (side by side merge): the output path and the activity, read by EventDispatcher 17. */
    public Object holder;

    public ScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object createRequestHelper() {
        switch (kind) {
            case 24:
                // Kind 24 fills the SHA-256 digest pool of MediaHolder kind 25.
                try {
                    return new Digester(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            default:
                return null;
        }
    }

    /** Kind 6: weight of a font file from a provider. */
    @Override
    public final int getWeight(Object entry) {
        return ((FontFileEntry) entry).weight;
    }

    /** Kind 6: slant of a font file from a provider. */
    @Override
    public final boolean isItalic(Object entry) {
        return ((FontFileEntry) entry).italic;
    }

    /** The ffmpeg run (com.bumptech.glide.FFmpegRunner.run) this callback was given to succeeded. */
    @Override
    public final void onSavingFinished() {
        switch (kind) {
            case 21: {
                // Change music's merge (target is MediaHolder kind 16): the new video is scanned
                // and opened in the player, and the preview closes.
                VideoAnimationPreviewActivity activity = (VideoAnimationPreviewActivity) ((MediaHolder) target).secondary;
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(activity.previewTitle))));
                ShareLauncher.play(activity, activity.loaderView, activity.previewTitle);
                break;
            }
            default:
                break;
        }
    }

    /** The ffmpeg run this callback was given to failed. */
    @Override
    public final void onFailure() {
        switch (kind) {
            case 21:
                // Change music's merge failed: the preview closes, as after a failed audio step.
                ((MediaHolder) target).onFailure();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(float progress) {
    }

    /** Kind 20, the song editor's check of the trimmed song: it is read to the end. */
    @Override
    public final boolean reportProgress(double fractionComplete) {
        return true;
    }

    /**
     * Kind 16, the trim screen's range bar (as EventDispatcher 14/15 for fast/slow): dragging thumb
     * 1 seeks to the left edge; the labels and the range follow the thumbs, in milliseconds.
     */
    @Override
    public final void notifyRange(int start, int end) {
        switch (kind) {
            case 16: {
                CutVideoActivity activity = (CutVideoActivity) ((PreparedListener) target).target;
                if (activity.seekBar.getSelectedThumb() == 1) {
                    activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                }
                activity.leftPointerView.setText(CutVideoActivity.formatDuration(start));
                activity.rightPointerView.setText(CutVideoActivity.formatDuration(end));
                activity.sliceState.start = start;
                activity.sliceState.end = end;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void finishProcessing() {
        switch (kind) {
            case 13:
                // Splash with storage permission granted: open the home screen, close the splash.
                new AdConfig(12, target).finishProcessing();
                break;
            case 14:
                // Fast motion, past the ad gate from the next button: the conversion runs.
                ConvertFastVideoActivity.startConversion(((ConvertFastClickListener) target).activity);
                break;
            case 15:
                // Fast motion, past the ad gate from the menu.
                ConvertFastVideoActivity.startConversion((ConvertFastVideoActivity) target);
                break;
            case 17: {
                // Crop, past the saved dialog: scan the output, open it in the player, close the
                // crop screen (as EventDispatcher 13 does for compress).
                VideoCropActivity activity = (VideoCropActivity) ((SaveResultSubscriber) ((DialogClickListener) target).payload).activity;
                Intent scan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scan.setData(Uri.fromFile(new File(activity.outputPath)));
                activity.sendBroadcast(scan);
                ShareLauncher.play(activity, activity.loaderView, activity.outputPath);
                break;
            }
            case 22:
                // Side by side, past the ad gate: run the merge command held in target.
                FFmpegRunner.run((String) target, new EventDispatcher(17, this));
                break;
            default:
                break;
        }
    }
}
