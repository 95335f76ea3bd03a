/*
 * Reacts to media store change notifications by switching on kind; only kind 2 does work,
 * reloading the reverse gallery's video list through its loadVideos method.
 */
package observer;

import android.database.ContentObserver;
import android.os.Handler;

import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_MyVideoActivity;

/**
 * Reloads a screen's list when the media store changes; kind 2 is the reverse gallery.
 */
public final class MediaObserver extends ContentObserver {
    public final Object target;
    public final int kind;

    public MediaObserver(Object target, Handler handler, int kind) {
        // The handler given to super is the one onChange is posted to, so it picks the thread the
        // reload runs on.
        super(handler);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 2:
                ((Reverse_MyVideoActivity) target).loadVideos();
                break;
            default:
                break;
        }
    }
}
