/*
 * Runs one of several small actions, chosen by mode, on a target whose type that mode expects,
 * passing along one boolean flag. With the one-argument constructor it instead drives the preview
 * activity's pause overlay. showOverlay pauses playback and fades the pause/play view in.
 * hideOverlay resumes playback, reschedules the activity's playController and fades the view out.
 * A VisibilityAnimationListener handles each fade, and in this mode run does nothing.
 */
package app.editor.workers;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import app.connectivity.ConnectivityCallback;
import app.events.EventQueue;
import app.flags.FlagCallback;
import app.signals.SignalTask;
import app.util.ThreadChecks;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityListenerHolder;
import com.google.android.gms.internal.ads.fl1;
import com.google.android.gms.internal.ads.h8_2;
import com.google.android.gms.internal.ads.hj0;
import com.google.android.gms.internal.ads.ri1;
import com.google.android.gms.internal.ads.s70;
import com.google.android.gms.internal.ads.ui1;
import com.google.android.gms.internal.ads.zv0;

import java.util.Map;

public final class DeferredTask implements Runnable {
	/**
	 * In overlay mode this is true between showOverlay and hideOverlay; in other modes it is the
	 * value handed to the target when run fires.
	 */
	public boolean flag;
	public final Object target;
	/**
	 * Selects the branch in run and how target is cast; it never changes after construction.
	 */
	public final int mode;

	/**
	 * Mode 0 ties the task to the preview activity and starts with the overlay marked hidden.
	 */
	public DeferredTask(VideoAnimationPreviewActivity target) {
		mode = 0;
		this.target = target;
		flag = false;
	}

	public final void showOverlay() {
		flag = true;
		VideoAnimationPreviewActivity activity = (VideoAnimationPreviewActivity) target;
		activity.getClass();
		// Pausing is skipped when there is no player or it is already paused, and any exception
		// from the player is swallowed so the fade still runs.
		try {
			MediaPlayer mediaPlayer = activity.mediaPlayer;
			if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
			} else {
				activity.videoView.pause();
				activity.mediaPlayer.pause();
			}
		} catch (Exception e) {
		}

		// Fades the pause/play view from transparent to opaque over 500 ms, and fill-after keeps
		// it opaque once the fade is done.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(true);
		((VideoAnimationPreviewActivity) target).pausePlayView.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new VisibilityAnimationListener(this, 1));
	}

	public final void hideOverlay() {
		flag = false;
		VideoAnimationPreviewActivity activity = (VideoAnimationPreviewActivity) target;
		activity.getClass();
		// Playback restarts only if a player exists and is not playing; exceptions are ignored as
		// in showOverlay.
		try {
			MediaPlayer mediaPlayer = activity.mediaPlayer;
			if (mediaPlayer == null || mediaPlayer.isPlaying()) {
			} else {
				activity.mediaPlayer.start();
				activity.videoView.start();
			}
		} catch (Exception e) {
		}

		((VideoAnimationPreviewActivity) target)
				.handler.postDelayed(
						((VideoAnimationPreviewActivity) target).playController,
						Math.round(((VideoAnimationPreviewActivity) target).playbackSpeed * 50.0f));

		// Just before this, playController is posted again with a delay of playbackSpeed times 50
		// ms, rounded, so speed 2.0 gives 100 ms. This fade-out uses listener mode 0, which sets
		// the view invisible when the fade ends.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new VisibilityAnimationListener(this, 0));
		((VideoAnimationPreviewActivity) target).pausePlayView.startAnimation(alphaAnimation);

		((VideoAnimationPreviewActivity) target).globals.getClass();
		// In BottomSheetBehavior, state 3 is expanded and 5 is hidden, so an open sheet closes
		// when playback resumes.
		if (((VideoAnimationPreviewActivity) target).bottomSheetBehavior.getState() == 3) {
			((VideoAnimationPreviewActivity) target).bottomSheetBehavior.setState(5);
		}
	}

	// Each mode works on a target of its own type.
	@Override
	public final void run() {
		int mode = this.mode;
		Object target = this.target;
		switch (mode) {
			// Mode 0 does nothing here; its work goes through showOverlay and hideOverlay.
			case 0:
				return;
			case 1: {
				// Checks for the main thread, stores the new connection state on the owner's
				// tracker and tells the listener only when the state changed.
				ConnectivityCallback thiz = (ConnectivityCallback) target;
				boolean ready = this.flag;
				thiz.getClass();
				ThreadChecks.assertMainThread();
				com.bumptech.glide.ConnectivityTracker tracker = (com.bumptech.glide.ConnectivityTracker) thiz.owner;
				boolean wasReady = tracker.connected;
				tracker.connected = ready;
				if (wasReady != ready) {
					((ConnectivityMonitor.ConnectivityListener) tracker.listener).onConnectivityChanged(ready);
				}
				return;
			}
			// Forwards the flag to the listener without checking for a change.
			case 2: {
				((ConnectivityListenerHolder) target).listener.onConnectivityChanged(this.flag);
				return;
			}
			case 3: {
				SignalTask thiz = (SignalTask) target;
				boolean ready = this.flag;
				thiz.getClass();
				// The start time lets a NullPointerException be reported under code 2027 along
				// with the elapsed milliseconds.
				long currentTimeMillis = System.currentTimeMillis();
				try {
					String str = thiz.config.key;
					Context context = thiz.context;
					// The application context is preferred, and the given context is used when it
					// is null.
					Context applicationContext = context.getApplicationContext();
					h8_2.i(
									applicationContext != null
											? applicationContext
											: context,
									str,
									ready,
									thiz.options)
							.m();
				} catch (NullPointerException e) {
					long currentTimeMillis2 = System.currentTimeMillis();
					thiz.reporter.report(2027, currentTimeMillis2 - currentTimeMillis, e);
				}
				return;
			}
			case 4: {
				// Reads three values from u, plus the scale type from r(), and passes them with
				// the flag to l.h.
				s70 thiz = (s70) target;
				boolean ready = this.flag;
				View view = thiz.u.g();
				Map views = thiz.u.l();
				Map extraViews = thiz.u.o();
				ImageView.ScaleType scaleType = thiz.r();
				thiz.l.h(
						null, view, views, extraViews, ready, scaleType, 0);
				return;
			}
			// Any mode other than 0 to 4 lands here. M is updated only when it differs from the
			// flag, and then a FlagCallback is queued under event 23 and the queue is flushed at
			// once.
			default: {
				hj0 thiz = (hj0) target;
				boolean ready = this.flag;
				thiz.getClass();
				int marker = zv0.a;
				ui1 impl = ((ri1) (fl1) thiz.n).l;
				boolean current = impl.M;
				if (current != ready) {
					impl.M = ready;
					FlagCallback flagCallback = new FlagCallback(ready, 5);
					EventQueue events = impl.k;
					events.queue(23, flagCallback);
					events.flush();
				}
			}
		}
	}

	/**
	 * The caller must pass a target of the type that the chosen mode casts to, or run throws
	 * ClassCastException.
	 */
	public DeferredTask(Object target, boolean flag, int mode) {
		this.mode = mode;
		this.target = target;
		this.flag = flag;
	}
}
