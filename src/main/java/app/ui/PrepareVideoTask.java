/*
 * Copies a chosen video into the MixerStorage temp directory on a background thread while a
 * "Please Wait..." dialog is shown, then opens, on the UI thread, the editing screen chosen by
 * GlobalClass.pickCount with the copied file. The constructor's mode picks whose static fields
 * give the source and receive the destination: 0 uses StartAppActivity, 1 uses
 * SidebySide_MergeVideo, and every other value uses Reverse_MyVideoActivity. AsyncTask calls
 * onPreExecute, then doInBackground (which runs copyVideo), then onPostExecute (which runs
 * launchNextActivity on success), so the dialog exists before any step dismisses it.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;
import audio.video.mixer.video.editor.VideoDuets.SidebySide_MergeVideo;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_MyVideoActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;

import java.io.File;
import java.io.IOException;

public final class PrepareVideoTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Fixed at construction, so one task instance copies and launches from the same set of static
     * fields throughout; values other than 0 and 1 are not rejected and all take the default
     * branch.
     */
    public final int mode;
    /**
     * Context for the progress dialog, the error toast and every Intent this task starts.
     */
    public final Activity activity;
    /**
     * Set in onPreExecute; onPostExecute and launchNextActivity call methods on it without a null
     * check, so they rely on onPreExecute having run first.
     */
    public ProgressDialog progressDialog;

    /**
     * Only stores the activity and mode; nothing is copied until the task is executed.
     */
    public PrepareVideoTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        // All three branches build the same dialog, so mode has no effect here;
        // setCancelable(false) stops the back key from closing it while the copy is still running.
        switch (mode) {
            case 0:
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage("Please Wait...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                return;
            case 1:
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage("Please Wait...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                return;
            default:
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage("Please Wait...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
        }
    }

    @Override
    public final Integer doInBackground(String... params) {
        // The varargs params are ignored because copyVideo reads its source path from static
        // fields; every mode calls it, and its result (0 on success, 1 on IOException) is passed
        // on to onPostExecute.
        switch (mode) {
            case 0:
                return copyVideo();
            case 1:
                return copyVideo();
            default:
                return copyVideo();
        }
    }

    @Override
    public final void onPostExecute(Integer integer) {
        // Runs on the UI thread after copyVideo has written the static destination fields that
        // launchNextActivity reads. A failed copy (1) only closes the dialog and says so.
        if (integer != 0) {
            // Dismissed without the isShowing check that launchNextActivity uses on the success
            // path.
            this.progressDialog.dismiss();
            Toast.makeText(activity, "Error , Please try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every mode goes on to launchNextActivity, which branches on mode again and dismisses the
        // dialog itself.
        switch (mode) {
            case 0:
                launchNextActivity();
                return;
            case 1:
                launchNextActivity();
                return;
            default:
                launchNextActivity();
        }
    }

    // Copies the selected video into the working directory, with spaces removed from its file name.
    public final Integer copyVideo() {
        // Each branch makes sure tempDir exists, takes the text after the last '/' of the source
        // path, strips spaces, and copies the source to tempDir + "/" + that name. For
        // "/storage/Movies/My Clip.mp4", lastIndexOf finds the final slash and +1 starts just
        // after it, giving "My Clip.mp4" and then "MyClip.mp4"; a path with no slash gives -1 + 1
        // = 0 and keeps the whole string.
        switch (mode) {
            case 0:
                // A fresh File is built from tempDir on each run and stored in the static field
                // that launchNextActivity later reads to rebuild the destination.
                StartAppActivity.cacheFile = new File(MixerStorage.tempDir.getAbsolutePath());
                if (!StartAppActivity.cacheFile.exists()) {
                    StartAppActivity.cacheFile.mkdirs();
                }
                StartAppActivity.pendingPath = StartAppActivity.selectedVideoPath.substring(StartAppActivity.selectedVideoPath.lastIndexOf("/") + 1);
                // replace removes every space, not just the first; other characters in the name
                // stay as they are.
                StartAppActivity.pendingPath = StartAppActivity.pendingPath.replace(" ", "");
                // A failed copy returns 1, and no screen opens with the destination path.
                try {
                    // Logs the destination path, the same string that copyFile is given and that
                    // launchNextActivity later rebuilds from cacheFile and pendingPath.
                    Log.d("PathVideo123", StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath);
                    StartAppActivity.copyFile(new File(StartAppActivity.selectedVideoPath), new File(StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return 1;
                }
                return 0;
            case 1:
                // Same directory setup as mode 0, but the directory and name go into
                // SidebySide_MergeVideo's static fields and the source is firstVideoPath.
                SidebySide_MergeVideo.cacheDir = new File(MixerStorage.tempDir.getAbsolutePath());
                if (!SidebySide_MergeVideo.cacheDir.exists()) {
                    SidebySide_MergeVideo.cacheDir.mkdirs();
                }
                SidebySide_MergeVideo.tempVideoPath = SidebySide_MergeVideo.firstVideoPath.substring(SidebySide_MergeVideo.firstVideoPath.lastIndexOf("/") + 1);
                SidebySide_MergeVideo.tempVideoPath = SidebySide_MergeVideo.tempVideoPath.replace(" ", "");
                // A second video of the first one's name gets its own copy.
                if (SidebySide_MergeVideo.secondPicked && (SidebySide_MergeVideo.cacheDir.getAbsolutePath() + "/" + SidebySide_MergeVideo.tempVideoPath).equals(SidebySide_MergeVideo.secondVideoPath)) {
                    // Example: a first video "/x/a b.mp4" gives "ab.mp4"; if secondVideoPath
                    // already equals tempDir + "/ab.mp4", the new copy goes to tempDir +
                    // "/2_ab.mp4" rather than to the same file.
                    SidebySide_MergeVideo.tempVideoPath = "2_" + SidebySide_MergeVideo.tempVideoPath;
                }
                try {
                    Log.d("PathVideo123", SidebySide_MergeVideo.cacheDir.getAbsolutePath() + "/" + SidebySide_MergeVideo.tempVideoPath);
                    SidebySide_MergeVideo.copyFile(new File(SidebySide_MergeVideo.firstVideoPath), new File(SidebySide_MergeVideo.cacheDir.getAbsolutePath() + "/" + SidebySide_MergeVideo.tempVideoPath));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return 1;
                }
                // The copied path replaces the merged video when secondPicked is set and
                // the second video otherwise. Unlike the other modes, this one stores the
                // destination instead of opening it.
                if (SidebySide_MergeVideo.secondPicked) {
                    SidebySide_MergeVideo.mergedVideoPath = SidebySide_MergeVideo.cacheDir.getAbsolutePath() + "/" + SidebySide_MergeVideo.tempVideoPath;
                } else {
                    SidebySide_MergeVideo.secondVideoPath = SidebySide_MergeVideo.cacheDir.getAbsolutePath() + "/" + SidebySide_MergeVideo.tempVideoPath;
                }
                return 0;
            default:
                // The default mode copies from Reverse_MyVideoActivity.outputName, and the
                // stripped name goes into selectedPath, which launchNextActivity reads back.
                Reverse_MyVideoActivity.cacheDir = new File(MixerStorage.tempDir.getAbsolutePath());
                if (!Reverse_MyVideoActivity.cacheDir.exists()) {
                    Reverse_MyVideoActivity.cacheDir.mkdirs();
                }
                Reverse_MyVideoActivity.selectedPath = Reverse_MyVideoActivity.outputName.substring(Reverse_MyVideoActivity.outputName.lastIndexOf("/") + 1);
                Reverse_MyVideoActivity.selectedPath = Reverse_MyVideoActivity.selectedPath.replace(" ", "");
                try {
                    Log.d("PathVideo123", Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath);
                    // A failure here returns 1 before the name fields are used again, so
                    // launchNextActivity never runs for this copy.
                    Reverse_MyVideoActivity.copyFile(new File(Reverse_MyVideoActivity.outputName), new File(Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath));
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return 1;
                }
                return 0;
        }
    }

    /**
     * Reached from onPostExecute only after copyVideo returned 0; it rebuilds the destination path
     * from the static directory and name fields that copyVideo set, so those fields must not
     * change between the two calls.
     */
    public final void launchNextActivity() {
        Activity activity = this.activity;
        Intent intent;
        switch (mode) {
            case 0:
                // The dialog is closed before the next screen starts; isShowing guards against
                // dismissing one that is already gone.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                // pickCount picks the target: 0 Reverse_VideoReverseActivity, 1
                // ConvertSlowVideoActivity, 2 ConvertFastVideoActivity, 3 VideoCropActivity, 4
                // CompressVideoActivity, 5 VideoAnimationPreviewActivity, 6
                // ConvertVideoFormatActivity; any other value opens nothing.
                if (GlobalClass.pickCount == 0) {
                    // The log shows the original source path, not the copied one passed in the
                    // Intent.
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    // This screen gets only the VideoPath extra, with no name or duration.
                    intent = new Intent(activity, Reverse_VideoReverseActivity.class);
                    intent.putExtra("VideoPath", StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 1) {
                    String videoPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, ConvertSlowVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    // VideoDuration is always put as the int 0 by this task, never a measured
                    // length.
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 2) {
                    String videoPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, ConvertFastVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 3) {
                    String videoPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, VideoCropActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 4) {
                    String videoPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, CompressVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 5) {
                    // Here the copy's path is handed over through the static GlobalClass.lastPath
                    // rather than a VideoPath extra; only VideoName and VideoDuration go on the
                    // Intent.
                    GlobalClass.lastPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, VideoAnimationPreviewActivity.class);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 6) {
                    String videoPath = StartAppActivity.cacheFile.getAbsolutePath() + "/" + StartAppActivity.pendingPath;
                    Log.d("PathVideo", StartAppActivity.selectedVideoPath);
                    intent = new Intent(activity, ConvertVideoFormatActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", StartAppActivity.pendingPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                    return;
                } else {
                    // Unhandled pickCount values end here with the dialog already closed and no
                    // screen started.
                    return;
                }
                return;
            case 1:
                // Mode 1 starts no screen: copyVideo already stored the copied path in
                // SidebySide_MergeVideo's fields, and this only closes the dialog.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    return;
                }
                return;
            default:
                // Same pickCount dispatch as mode 0, but the paths come from
                // Reverse_MyVideoActivity.cacheDir and selectedPath, and the logs show outputName.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                if (GlobalClass.pickCount == 0) {
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, Reverse_VideoReverseActivity.class);
                    // As in mode 0, pickCount 0 passes only the VideoPath extra.
                    intent.putExtra("VideoPath", Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 1) {
                    String videoPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, ConvertSlowVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 2) {
                    String videoPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, ConvertFastVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 3) {
                    String videoPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, VideoCropActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 4) {
                    String videoPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, CompressVideoActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 5) {
                    // As in mode 0, pickCount 5 passes the path through GlobalClass.lastPath
                    // instead of an extra.
                    GlobalClass.lastPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, VideoAnimationPreviewActivity.class);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                } else if (GlobalClass.pickCount == 6) {
                    String videoPath = Reverse_MyVideoActivity.cacheDir.getAbsolutePath() + "/" + Reverse_MyVideoActivity.selectedPath;
                    Log.d("PathVideo", Reverse_MyVideoActivity.outputName);
                    intent = new Intent(activity, ConvertVideoFormatActivity.class);
                    intent.putExtra("VideoPath", videoPath);
                    intent.putExtra("VideoName", Reverse_MyVideoActivity.selectedPath);
                    intent.putExtra("VideoDuration", 0);
                    activity.startActivity(intent);
                    return;
                } else {
                    // Any other pickCount leaves the dialog closed and starts nothing.
                    return;
                }
                return;
        }
    }
}
