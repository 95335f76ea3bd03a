/*
 * Handles taps on the start screen's menu, where the action given at construction chooses one
 * command. A command opens another screen, shares or rates the app, or starts a video pick. Every
 * command except 0, 1, 2 and 7 first clears GlobalClass.selectedVideos and sets currentSelection
 * to null, the shared selection that RateOrPickClickListener fills. Pick commands store which pick
 * was asked for in GlobalClass.pickCount before launching a chooser, and they all use request code
 * 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.RateDialog;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoDuets.SidebySide_MergeVideo;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAlbumActivity;

public final class StartMenuClickListener implements View.OnClickListener {
    public final StartAppActivity activity;
    /**
     * Chooses the command that onClick runs: values 0 to 10 each have a case, and any other value
     * opens the side-by-side merge screen.
     */
    public final int action;

    public StartMenuClickListener(StartAppActivity startAppActivity, int action) {
        this.action = action;
        this.activity = startAppActivity;
    }

    @Override
    public final void onClick(View view) {
        StartAppActivity activity = this.activity;
        switch (action) {
            case 0:
                // A failure to start the album screen is swallowed silently.
                try {
                    activity.startActivity(new Intent(activity, VideoAlbumActivity.class));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    // Shares GlobalClass.shareMessage followed, on a new line, by a store link
                    // built from this package name; if this fails, a short toast asks the user to
                    // try again.
                    intent.putExtra("android.intent.extra.TEXT", GlobalClass.shareMessage + "\n" + ("https://play.google.com/store/apps/details?id" + "=" + activity.getPackageName()));
                    activity.startActivity(intent);
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(activity.getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                try {
                    // Shows the rating dialog tinted with the myred color; any exception is
                    // ignored.
                    RateDialog.show(activity, activity.getResources().getColor(R.color.myred));
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case 3:
                activity.getClass();
                // Empties the shared selection before the image selection screen opens; a failure
                // to start that screen is not caught here.
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                activity.startActivity(new Intent(activity, ImageSelectionActivity.class));
                return;
            case 4:
                // Pick cases set pickCount to the action minus four, so action 4 gives 0 and
                // action 10 gives 6, then open a chooser for any video type.
                GlobalClass.pickCount = 0;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent2 = new Intent();
                intent2.setType("video/*");
                intent2.setAction("android.intent.action.PICK");
                // Request code 1 is the same for every pick case, so pickCount is the only value
                // set here that differs between them.
                activity.startActivityForResult(Intent.createChooser(intent2, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            case 5:
                GlobalClass.pickCount = 1;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent3 = new Intent();
                intent3.setType("video/*");
                intent3.setAction("android.intent.action.PICK");
                activity.startActivityForResult(Intent.createChooser(intent3, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            case 6:
                GlobalClass.pickCount = 2;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent4 = new Intent();
                intent4.setType("video/*");
                intent4.setAction("android.intent.action.PICK");
                activity.startActivityForResult(Intent.createChooser(intent4, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            case 7:
                try {
                    // Action 7 sets pickCount to 3 but leaves the current selection in place and
                    // hands over to StartAppActivity.openVideoPicker; errors are swallowed.
                    GlobalClass.pickCount = 3;
                    StartAppActivity.openVideoPicker(activity);
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 8:
                // Action 8 gives pickCount 4, and the remaining steps are the same as in cases 4
                // to 6.
                GlobalClass.pickCount = 4;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent5 = new Intent();
                intent5.setType("video/*");
                intent5.setAction("android.intent.action.PICK");
                activity.startActivityForResult(Intent.createChooser(intent5, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            case 9:
                GlobalClass.pickCount = 5;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent6 = new Intent();
                intent6.setType("video/*");
                intent6.setAction("android.intent.action.PICK");
                activity.startActivityForResult(Intent.createChooser(intent6, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            case 10:
                GlobalClass.pickCount = 6;
                activity.getClass();
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                Intent intent7 = new Intent();
                intent7.setType("video/*");
                intent7.setAction("android.intent.action.PICK");
                activity.startActivityForResult(Intent.createChooser(intent7, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
                return;
            default:
                activity.getClass();
                // The default case resets the selection like case 3, then opens
                // SidebySide_MergeVideo without catching failures to start it.
                GlobalClass.selectedVideos.clear();
                GlobalClass.instance.currentSelection = null;
                activity.startActivity(new Intent(activity, SidebySide_MergeVideo.class));
                return;
        }
    }
}
