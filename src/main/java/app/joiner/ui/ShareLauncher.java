package app.joiner.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;

/**
 * Starts a screen from a view of the current one.
 */
public final class ShareLauncher {
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }

    /** A tool's last step: the saved video at path opens in the player from view, and activity closes. */
    public static void play(Activity activity, View view, String path) {
        Intent player = new Intent(activity, VideoPlayActivity.class);
        player.putExtra(Intent.EXTRA_TEXT, path);
        launch(view, player);
        activity.finish();
    }
}
