/*
 * Runnable that the song editor posts to its handler, chosen by type. Type 0 redraws the display,
 * types 1 and 2 show the start or end marker at full opacity, and any other type refreshes both
 * time text fields and schedules the next refresh.
 */
package app.editor.workers;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

public final class SongEditUpdater implements Runnable {
    public final int type; public final SongEditActivity activity;

    public SongEditUpdater(SongEditActivity activityArg, int type) {
        this.type = type;
        activity = activityArg;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                activity.updateDisplay();
                return;
            }
            case 1: {
                activity.startMarkerVisible = true;
                activity.startMarker.setAlpha(255);
                return;
            }
            case 2: {
                activity.endMarkerVisible = true;
                activity.endMarker.setAlpha(255);
                return;
            }
            default: {
                // A field is rewritten only when its position has moved since the last write and
                // it does not have focus, so text the user is typing is not overwritten.
                if (activity.startPosition != activity.lastStartPixel && !activity.startText.hasFocus()) {
                    activity.startText.setText(activity.formatTime(activity.startPosition));
                    activity.lastStartPixel = activity.startPosition;
                }

                if (activity.endPosition != activity.lastEndPixel && !activity.endText.hasFocus()) {
                    activity.endText.setText(activity.formatTime(activity.endPosition));
                    activity.lastEndPixel = activity.endPosition;
                }

                // Schedules activity.updateRunnable 100 ms later, so the refresh repeats for as
                // long as that runnable keeps posting itself.
                activity.handler.postDelayed(activity.updateRunnable, 100L);
            }
        }
    }
}
