/*
 * Runs the loader's progress messages on the main thread and switches the reverse gallery between
 * its spinner, grid and error views. The worker sends 2001, then 2002 or 2005, and each message
 * only touches views, so it must run on the main looper. Any other kind or message code falls back
 * to Handler's default handling.
 */
package core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.reverse.adapter.ReverseListHolder;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_MyVideoActivity;

/**
 * Main-thread handler of a screen's background loader; kind 2 is the reverse gallery, whose worker
 * posts 2001 (fetch started), 2002 (fetch completed) and 2005 (error).
 */
public final class ListLoadHandler extends Handler {
    public final int kind;
    public final Object target;

    public ListLoadHandler(int kind, Object target) {
        // Bound to the main looper, so messages sent from the worker thread run where views may be
        // changed.
        super(Looper.getMainLooper());
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 2: {
                Reverse_MyVideoActivity activity = (Reverse_MyVideoActivity) target;
                switch (msg.what) {
                    case 2001:
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.gridView.setVisibility(View.INVISIBLE);
                        break;
                    case 2002:
                        // The first result builds the grid; later ones (the media store changed)
                        // swap in the new list.
                        if (activity.adapter == null) {
                            // The adapter reads the static videoList the worker filled, and
                            // updateColumns then sets the column count for the current
                            // orientation.
                            activity.adapter = new ReverseListHolder(activity, Reverse_MyVideoActivity.videoList);
                            activity.gridView.setAdapter(activity.adapter);
                            activity.updateColumns(activity.getResources().getConfiguration().orientation);
                        } else {
                            activity.adapter.videos = Reverse_MyVideoActivity.videoList;
                            activity.adapter.notifyDataSetChanged();
                        }
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        activity.gridView.setVisibility(View.VISIBLE);
                        break;
                    // On error the grid keeps whatever visibility it had, so after 2001 it stays
                    // hidden and only the error view is shown.
                    case 2005:
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        activity.errorView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                }
                break;
            }
            default:
                super.handleMessage(msg);
        }
    }
}
