/*
 * Intercepts the system back press on two screens and shows a confirmation dialog instead of
 * leaving at once. The kind given at construction picks the branch, and target must be the
 * activity that branch casts to.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.editor.workers.ExitDialogListener;
import app.ui.ExitDialogClickListener;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

/**
 * Back-press handler for several screens: kind selects the branch, and target must have the type
 * that branch casts to.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    /**
     * While enabled is true, this callback takes back presses in place of the default behaviour.
     * The base class lets it be switched on or off later.
     */
    public BackPressHandler(Object target, boolean enabled, int kind) {
        super(enabled);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                // Home screen: ask before leaving the app.
                StartAppActivity activity = (StartAppActivity) target;
                // The positive and negative buttons each get their own ExitDialogClickListener,
                // told apart only by the codes 0 and 1.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.exit_title)
                        .setMessage(R.string.exit_message)
                        .setPositiveButton(R.string.exit_yes, new ExitDialogClickListener(activity, 0))
                        .setNegativeButton(R.string.exit_no, new ExitDialogClickListener(activity, 1))
                        .show();
                break;
            }
            case 3: {
                // Change music preview: ask before leaving without saving.
                VideoAnimationPreviewActivity preview = (VideoAnimationPreviewActivity) target;
                // Only the positive button has a listener. The negative button has null, so it
                // just dismisses the dialog and the preview stays open.
                new AlertDialog.Builder(preview)
                        .setTitle(R.string.music_exit_title)
                        .setMessage(R.string.music_exit_message)
                        .setPositiveButton(R.string.exit_yes, new ExitDialogListener(preview, 0))
                        .setNegativeButton(R.string.exit_no, null)
                        .show();
                break;
            }
            // Any other kind swallows the press: nothing happens while the callback stays enabled.
            default:
                break;
        }
    }
}
