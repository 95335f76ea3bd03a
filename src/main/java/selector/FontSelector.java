package selector;

import android.content.Intent;

import app.compat.AdConfig;
import completion.CompletionListener;

/**
 * One callback class for many screens: kind selects the branch, and target must have the type
 * that branch casts to.
 */
public final class FontSelector implements CompletionListener, app.launch.ResultListener, typeface.MatchScorer, app.ui.video.ValueCallback, player.VideoCallback, app.joiner.ui.AudioCutter.ProgressListener {
    public final int kind;
    public final Object target;
    /** Kind 22 (side by side merge): the output path and the activity, read by EventDispatcher 17. */
    public Object holder;

    public FontSelector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object createRequestHelper() {
        switch (kind) {
            case 24:
                // Kind 24 fills the SHA-256 digest pool of MediaHolder kind 25.
                try {
                    return new disk.Digester(java.security.MessageDigest.getInstance("SHA-256"));
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            default:
                return null;
        }
    }

    /** Kind 6: weight of a font file from a provider. */
    @Override
    public final int getWeight(Object entry) {
        return ((fontfile.FontFileEntry) entry).weight;
    }

    /** Kind 6: slant of a font file from a provider. */
    @Override
    public final boolean isItalic(Object entry) {
        return ((fontfile.FontFileEntry) entry).italic;
    }

    /** The ffmpeg run (com.bumptech.glide.c_2.f) this callback was given to succeeded. */
    @Override
    public final void onSavingFinished() {
        switch (kind) {
            case 21: {
                // Change music's merge (target is MediaHolder kind 16): the new video is scanned
                // and opened in the player, and the preview closes.
                audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity activity = (audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity) ((app.media.MediaHolder) target).secondary;
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", android.net.Uri.fromFile(new java.io.File(activity.previewTitle))));
                Intent player = new Intent(activity, audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity.class);
                player.putExtra(Intent.EXTRA_TEXT, activity.previewTitle);
                app.joiner.ui.ShareLauncher.launch(activity.loaderView, player);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    /** The ffmpeg run this callback was given to failed. */
    @Override
    public final void onBackPressed() {
        switch (kind) {
            case 21:
                // Change music's merge failed: the preview closes, as after a failed audio step.
                ((app.media.MediaHolder) target).onBackPressed();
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
                audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity activity = (audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity) ((app.ui.video.PreparedListener) target).target;
                if (activity.seekBar.getSelectedThumb() == 1) {
                    activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                }
                activity.leftPointerView.setText(audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity.formatDuration(start));
                activity.rightPointerView.setText(audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity.formatDuration(end));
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
                audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity.startConversion(((app.ui.video.ConvertFastClickListener) target).activity);
                break;
            case 15:
                // Fast motion, past the ad gate from the menu.
                audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity.startConversion((audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity) target);
                break;
            case 17: {
                // Crop, past the saved dialog: scan the output, open it in the player, close the
                // crop screen (as EventDispatcher 13 does for compress).
                audio.video.mixer.video.editor.VideoCutter.VideoCropActivity activity = (audio.video.mixer.video.editor.VideoCutter.VideoCropActivity) ((app.ui.video.SaveResultSubscriber) ((app.ui.video.DialogClickListener) target).payload).activity;
                Intent scan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scan.setData(android.net.Uri.fromFile(new java.io.File(activity.outputPath)));
                activity.sendBroadcast(scan);
                Intent player = new Intent(activity, audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity.class);
                player.putExtra(Intent.EXTRA_TEXT, activity.outputPath);
                app.joiner.ui.ShareLauncher.launch(activity.loaderView, player);
                activity.finish();
                break;
            }
            case 22:
                // Side by side, past the ad gate: run the merge command held in target.
                com.bumptech.glide.c_2.f((String) target, new app.media.dispatch.EventDispatcher(17, this));
                break;
            default:
                break;
        }
    }
}
