/*
 * Copies each selected video into the app's media folder on a background thread, adds each copy's
 * path to GlobalClass.selectedItems, then opens ImageEditActivity. A progress dialog that cannot
 * be cancelled is shown in onPreExecute and dismissed in onPostExecute after the new screen
 * starts. The loop uses ImageSelectionActivity's static sourcePath, outputFolder and fileName as
 * scratch state, so each item overwrites what the one before it left there.
 */
package app.editor.workers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.mixer.selection.ImageData;
import app.mixer.selection.MixerStorage;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageEditActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;

import java.io.File;
import java.io.IOException;

public final class MusicCopyTask extends AsyncTask<String, String, Integer> {
    /**
     * Created in onPreExecute, and onPostExecute relies on it, so the task must be started with
     * execute rather than by calling doInBackground directly.
     */
    public ProgressDialog progressDialog;
    public final Activity context; public final ImageSelectionActivity activity;

    public MusicCopyTask(ImageSelectionActivity activityArg, Activity context) {
        activity = activityArg;
        this.context = context;
    }

    @Override
    public Integer doInBackground(String[] params) {
        // With no selected videos nothing is copied, and ImageEditActivity still opens.
        for (int i = 0; i < GlobalClass.selectedVideos.size(); ++i) {
            ImageSelectionActivity.sourcePath = ((ImageData) GlobalClass.selectedVideos.get(i)).imagePath;
            ImageSelectionActivity.outputFolder = new File(MixerStorage.mediaFolder.getAbsolutePath());
            if (!ImageSelectionActivity.outputFolder.exists()) {
                ImageSelectionActivity.outputFolder.mkdirs();
            }
            // The name is the part after the last slash with every space removed, so "my pic.jpg"
            // becomes "mypic.jpg". A name already copied in this run gets the item's place in
            // front ("2_mypic.jpg"), so each source keeps its own copy.
            ImageSelectionActivity.fileName = ImageSelectionActivity.sourcePath.substring(ImageSelectionActivity.sourcePath.lastIndexOf("/") + 1);
            ImageSelectionActivity.fileName = ImageSelectionActivity.fileName.replace(" ", "");
            // Indexes start at 0, so a clash on the first item gives the prefix 0_.
            if (GlobalClass.selectedItems.contains(ImageSelectionActivity.outputFolder.getAbsolutePath() + "/" + ImageSelectionActivity.fileName)) {
                ImageSelectionActivity.fileName = i + "_" + ImageSelectionActivity.fileName;
            }
            try {
                Log.d("PathVideo123", ImageSelectionActivity.outputFolder.getAbsolutePath() + "/" + ImageSelectionActivity.fileName);
                ImageSelectionActivity.copyFile(new File(ImageSelectionActivity.sourcePath), new File(ImageSelectionActivity.outputFolder.getAbsolutePath() + "/" + ImageSelectionActivity.fileName));
            } catch (IOException e) {
                // A failed copy is only logged, and its target path is still added to selectedItems
                // below.
                e.printStackTrace();
            }
            // Built from fileName after any prefix, so the stored path matches the name the copy
            // was written to.
            String TrimmedFilePath = ImageSelectionActivity.outputFolder.getAbsolutePath() + "/" + ImageSelectionActivity.fileName;
            GlobalClass.selectedItems.add(TrimmedFilePath);
        }
        // The result is always 0, and onPostExecute does not use it.
        return 0;
    }

    @Override
    public void onPostExecute(Integer result) {
        activity.startActivity(new Intent(activity, ImageEditActivity.class));
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
