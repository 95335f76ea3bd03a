/*
 * A click handler shared by several dialogs, where kind decides what payload is and what a click
 * does. Kinds 0 to 3 expect the SaveResultSubscriber whose saved-video dialog holds this listener,
 * install a new ConfirmDialog callback built around this listener, and show ConfirmDialog on that
 * subscriber's activity. Kind 4 finishes a SongEditActivity, 5 records the clicked button in an
 * AtomicInteger, and 6 resets a Resettable. Any other kind opens a fixed web address through
 * BrowserLauncher using the context from a ContextHolder.
 */
package app.ui.video;

import android.content.DialogInterface;
import android.net.Uri;

import ads.BrowserLauncher;
import ads.ContextHolder;
import ads.Resettable;

import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

import app.compat.AdConfig;

import dialog.ConfirmDialog;

import app.media.dispatch.EventDispatcher;

import selector.ScreenCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;

    public DialogClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                try {
                    // Each branch assigns ConfirmDialog.callback before calling show, so the new
                    // listener replaces the old one first.
                    ConfirmDialog.callback = new EventDispatcher(13, this);
                    // Kinds map to screens as in SaveResultSubscriber: 0 compress, 1 slow, 2
                    // format, 3 crop. A wrong cast or a failing show is caught and dropped, so the
                    // click then does nothing visible.
                    ConfirmDialog.show((CompressVideoActivity) ((SaveResultSubscriber) payload).activity);
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    ConfirmDialog.callback = new AdConfig(14, this);
                    ConfirmDialog.show((ConvertSlowVideoActivity) ((SaveResultSubscriber) payload).activity);
                } catch (Exception e) {
                }
                return;
            case 2:
                try {
                    ConfirmDialog.callback = new EventDispatcher(16, this);
                    ConfirmDialog.show((ConvertVideoFormatActivity) ((SaveResultSubscriber) payload).activity);
                } catch (Exception e) {
                }
                return;
            case 3:
                try {
                    ConfirmDialog.callback = new ScreenCallback(17, this);
                    ConfirmDialog.show((VideoCropActivity) ((SaveResultSubscriber) payload).activity);
                } catch (Exception e) {
                }
                return;
            case 4:
                ((SongEditActivity) payload).finish();
                return;
            case 5:
                ((AtomicInteger) payload).set(which);
                return;
            case 6:
                ((Resettable) payload).reset();
                return;
            default:
                BrowserLauncher.open(((ContextHolder) payload).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
        }
    }
}
