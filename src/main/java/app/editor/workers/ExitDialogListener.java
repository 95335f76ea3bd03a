/*
 * Dialog button handler for the preview activity, in which only which 0 does anything. It empties
 * the shared collected items, cancels notification 1001 and finishes the activity. The button
 * index that the dialog passes in is ignored.
 */
package app.editor.workers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	public final int which;
	public final VideoAnimationPreviewActivity activity;

	public ExitDialogListener(VideoAnimationPreviewActivity activity, int which) {
		this.which = which;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int other) {
		switch (which) {
			case 0: {
				VideoAnimationPreviewActivity activity = this.activity;
				activity.globals.collectedItems.clear();
				((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
				activity.finish();
				break;
			}
		}
	}
}
