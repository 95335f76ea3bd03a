/*
 * Listener for a splash screen dialog button. Kind 0 only dismisses the dialog. Any other kind
 * dismisses it, opens this app's details page in system settings, then runs ScreenRunnable on the
 * UI thread.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ScreenRunnable;

import audio.video.mixer.video.editor.Activity_Splash;

public final class SettingsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity_Splash splash;
    public final int kind;

    public SettingsClickListener(Activity_Splash splash,Dialog dialog,int kind) {
        this.kind = kind;
        this.splash = splash;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A URI with the package scheme and this app's package name picks its own details
                // page.
                intent.setData(Uri.fromParts("package", splash.getPackageName(), null));
                splash.startActivity(intent);
                try {
                    // ScreenRunnable is built with 11 and this listener after the settings screen
                    // is requested; any exception from posting it is ignored.
                    this.splash.runOnUiThread(new ScreenRunnable(11,this));
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
