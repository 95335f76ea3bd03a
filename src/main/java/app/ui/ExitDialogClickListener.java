/*
 * Dialog button listener whose kind picks the action: kind 0 finishes every activity in the task
 * with the same affinity, and any other kind cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import audio.video.mixer.video.editor.StartAppActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final StartAppActivity activity;
    public final int kind;

    public ExitDialogClickListener(StartAppActivity startAppActivity,int kind) {
        this.kind = kind;
        this.activity = startAppActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind){
            case 0:
                try {
                    // An exception while finishing is swallowed, and the dialog is not cancelled
                    // on this path.
                    this.activity.finishAffinity();
                } catch (Exception unused) {
                }
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
