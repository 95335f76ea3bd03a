/*
 * Click listener with two modes, fixed by which constructor ran, that share four generic fields.
 * Mode 0 handles a rate dialog button: it records the rating in preferences, then either opens the
 * store page or shows a message, and dismisses the dialog. Mode 1 handles a tap on a folder grid
 * item by adding it to GlobalClass.selectedVideos, which StartMenuClickListener clears, after
 * checking the thumbnail and the five-item limit.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.RateDialog;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.StartAppActivity;

import app.mixer.selection.FolderImagesAdapter;
import app.mixer.selection.FolderItemViewHolder;
import app.mixer.selection.ImageData;
import app.mixer.selection.SelectionListener;

public final class RateOrPickClickListener implements View.OnClickListener {
    /**
     * Holds the toast message in mode 0 and the tapped ImageData in mode 1.
     */
    public final Object data;
    /**
     * Holds the Dialog to dismiss in mode 0 and the FolderImagesAdapter in mode 1.
     */
    public final Object dialog;
    /**
     * Holds the StartAppActivity in mode 0 and the FolderItemViewHolder in mode 1.
     */
    public final Object target;
    public final int mode;
    /**
     * Star threshold in mode 0, always 4 from that constructor, and the adapter position in mode
     * 1.
     */
    public final int minVersion;
    public RateOrPickClickListener(StartAppActivity startAppActivity,String message,Dialog dialog){
        mode = 0;
        this.target = startAppActivity;
        this.minVersion = 4;
        this.data = message;
        this.dialog = dialog;
    }

    public RateOrPickClickListener(FolderImagesAdapter folderImagesAdapter,FolderItemViewHolder folderItemViewHolder,ImageData imageData,int position){
        mode = 1;
        this.dialog = folderImagesAdapter;
        this.target = folderItemViewHolder;
        this.data = imageData;
        this.minVersion = position;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        switch (this.mode) {
            case 0:
                activity = (Activity) this.target;
                // Clears the rate flag in the SP_RATE_LIBRARY preferences and sets the last ask
                // time to -1 before the stars are checked, so this happens whatever star count was
                // picked.
                SharedPreferences.Editor edit = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
                edit.putBoolean("SP_KEY_RATE_APP", false);
                edit.apply();
                RateDialog.setLastAskTime(activity, -1L);
                int i = this.minVersion;
                // Keeps the threshold within 1 to 5: the mode 0 value of 4 stays 4, while 0 or 6
                // would become 1.
                if (i < 1 || i > 5) {
                    i = 1;
                }
                // The store page opens only when RateDialog.chosenStars reaches the threshold. Otherwise the
                // message in data is shown as a toast.
                if (RateDialog.chosenStars >= i) {
                    // Example with threshold 4: 4 or 5 chosen stars open the market URI for this
                    // package, and 3 or fewer show the message instead.
                    Uri parse = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    try {
                        // If no app handles the market URI, a long toast is shown; the dialog is
                        // still dismissed afterwards in every outcome.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, (String) this.data, Toast.LENGTH_SHORT).show();
                }
                ((Dialog) this.dialog).dismiss();
                return;
            default:
                String message;
                GlobalClass app;
                FolderItemViewHolder folderItemViewHolder = (FolderItemViewHolder) this.target;
                // A tapped item whose thumbnail has no drawable is rejected with a toast and is
                // not added.
                if (folderItemViewHolder.thumbnail.getDrawable() == null) {
                    app = ((FolderImagesAdapter) this.dialog).app;
                    message = "Image currpted or not support.";
                } else {
                    FolderImagesAdapter folderImagesAdapter = (FolderImagesAdapter) this.dialog;
                    folderImagesAdapter.app.getClass();
                    // The test is equality, so adding stops once exactly five videos are in the
                    // shared list.
                    if (GlobalClass.selectedVideos.size() == 5) {
                        app = folderImagesAdapter.app;
                        message = "Select maximum 5 video for merge or join";
                    } else {
                        ImageData imageData = (ImageData) this.data;
                        folderImagesAdapter.app.getClass();
                        // The item is appended, its imageCount is incremented, and only its own
                        // row is rebound through notifyItemChanged.
                        GlobalClass.selectedVideos.add(imageData);
                        imageData.imageCount++;
                        folderImagesAdapter.notifyItemChanged(this.minVersion);
                        SelectionListener selectionListener = folderImagesAdapter.listener;
                        // The listener is optional; with none set, the selection still changes but
                        // no one else is notified.
                        if (selectionListener == null) {
                            return;
                        }
                        selectionListener.onSelectionChanged();
                        return;
                    }
                }
                // Both rejection paths end here with a long toast shown on the adapter's app
                // context.
                Toast.makeText(app, message, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
