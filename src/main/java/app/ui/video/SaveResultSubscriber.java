/*
 * Receives the callbacks of one RxFFmpeg run started from a video screen, where mode names the
 * screen: 0 compress, 1 slow, 2 format converter, and any other value the crop screen. onError
 * hides the progress view. onFinish clears the temp and merge folders, starts a media scan of the
 * activity's outputPath and shows a saved message; its Okay button hands this subscriber to
 * DialogClickListener, which reads activity back from it. onCancel and onProgress do nothing.
 */
package app.ui.video;

import android.app.AlertDialog;
import android.view.View;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;

import app.compat.ProgressCallback;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import app.mixer.selection.MixerStorage;

public final class SaveResultSubscriber extends RxFFmpegSubscriber {
    public final int mode;
    /**
     * DialogClickListener kinds 0 to 3 read this to find the screen for ConfirmDialog, so it must
     * be the activity type that mode names.
     */
    public final ProgressCallback activity;

    public SaveResultSubscriber(ProgressCallback activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(String message) {
        // A failed run takes the loader away so the screen can be used again; the slow screen
        // also gets its range bar back.
        activity.findViewById(R.id.lin_progressview).setVisibility(View.GONE);
        if (mode == 1) {
            ((ConvertSlowVideoActivity) activity).seekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                CompressVideoActivity activity1 = (CompressVideoActivity) activity;
                // Cleanup runs before the dialog is built, so it happens even when showing the
                // dialog fails below.
                MixerStorage.clearTempDir(activity1);
                MixerStorage.clearMergeDir(activity1);
                // Built only for its side effects, so the reference is dropped; each screen passes
                // its own third argument: 0, 2, 3 or 4.
                new MediaScanListener(activity1.getApplicationContext(), new File(activity1.outputPath), 0);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder((CompressVideoActivity) activity, R.style.Theme_Total_AlertDialog);
                    builder.setMessage("Video Was save to your Video Creation!");
                    // Not cancelable, so neither back nor a tap outside dismisses it; Okay is the
                    // only way out, and it always reaches DialogClickListener.
                    builder.setCancelable(false);
                    // Kind 0 matches mode 0 here; the other branches pass kinds 1, 2 and 3, which
                    // DialogClickListener treats as the slow, format and crop screens.
                    builder.setPositiveButton("Okay", new DialogClickListener(0, this));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                ConvertSlowVideoActivity activity2 = (ConvertSlowVideoActivity) activity;
                MixerStorage.clearTempDir(activity2);
                MixerStorage.clearMergeDir(activity2);
                new MediaScanListener(activity2.getApplicationContext(), new File(activity2.outputPath), 2);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder((ConvertSlowVideoActivity) activity, R.style.Theme_Total_AlertDialog);
                    builder.setMessage("Video Was save to your Video Creation!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Okay", new DialogClickListener(1, this));
                    builder.create().show();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                ConvertVideoFormatActivity activity3 = (ConvertVideoFormatActivity) activity;
                MixerStorage.clearTempDir(activity3);
                MixerStorage.clearMergeDir(activity3);
                new MediaScanListener(activity3.getApplicationContext(), new File(activity3.outputPath), 3);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder((ConvertVideoFormatActivity) activity, R.style.Theme_Total_AlertDialog);
                    builder.setMessage("Video Was save to your Video Creation!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Okay", new DialogClickListener(2, this));
                    builder.create().show();
                    return;
                } catch (Exception e3) {
                    return;
                }
            default:
                VideoCropActivity activityX = (VideoCropActivity) activity;
                MixerStorage.clearTempDir(activityX);
                MixerStorage.clearMergeDir(activityX);
                new MediaScanListener(activityX.getApplicationContext(), new File(activityX.outputPath), 4);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder((VideoCropActivity) activity, R.style.Theme_Total_AlertDialog);
                    builder.setMessage("Video Was save to your Video Creation!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Okay", new DialogClickListener(3, this));
                    builder.create().show();
                } catch (Exception e4) {
                }
        }
    }

    @Override
    public final void onProgress(int i, long j) {
    }
}
