/*
 * Reacts to a dialog being cancelled: type 0 sets isMetadataReady to false on a SongEditActivity,
 * and any other type calls reset on a Resettable. The target must match the type, or the cast in
 * onCancel throws.
 */
package app.editor.workers;

import android.content.DialogInterface;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

import app.state.Resettable;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public CancelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (type) {
            case 0: {
                ((SongEditActivity) target).isMetadataReady = false;
                return;
            }
            default: {
                ((Resettable) target).reset();
                return;
            }
        }
    }
}
