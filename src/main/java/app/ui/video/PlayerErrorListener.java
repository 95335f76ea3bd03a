/*
 * A media player error handler shared by several video screens, where mode names the activity: 0
 * compress, 1 fast, 2 slow, 3 cut, and 4 format converter. Those modes show a short toast built on
 * the application context, and any other mode only logs the what code. The extra code is never
 * read.
 */
package app.ui.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;

import app.compat.ProgressCallback;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final ProgressCallback activity;

    public PlayerErrorListener(ProgressCallback activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ProgressCallback context = activity;
        switch (mode) {
            case 0:
                // If mode does not match the activity's real type, this cast throws
                // ClassCastException instead of showing the toast.
                CompressVideoActivity compressVideoActivity = (CompressVideoActivity) context;
                Toast.makeText(compressVideoActivity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ConvertFastVideoActivity convertFastVideoActivity = (ConvertFastVideoActivity) context;
                Toast.makeText(convertFastVideoActivity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                ConvertSlowVideoActivity convertSlowVideoActivity = (ConvertSlowVideoActivity) context;
                Toast.makeText(convertSlowVideoActivity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                CutVideoActivity cutVideoActivity = (CutVideoActivity) context;
                Toast.makeText(cutVideoActivity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                ConvertVideoFormatActivity convertVideoFormatActivity = (ConvertVideoFormatActivity) context;
                Toast.makeText(convertVideoFormatActivity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                break;
            default:
                // The tag is fixed, so every screen that uses a default mode logs under it.
                Log.e("VideoReverseActivity", " videoView setOnErrorListener(: " + what);
        }
        // Returning true in every mode marks the error as handled, so MediaPlayer does not go on
        // to call its OnCompletionListener.
        return true;
    }
}
