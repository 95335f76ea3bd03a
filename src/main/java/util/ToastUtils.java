package util;

import android.widget.Toast;

import audio.video.mixer.video.editor.GlobalClass;

/**
 * Shows a short message over whatever screen is up.
 */
public final class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(GlobalClass.instance, message, Toast.LENGTH_LONG).show();
    }
}
