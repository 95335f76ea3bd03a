/*
 * Routes every click to one branch picked by the integer action, values 0 to 13, with any other
 * value falling to the default, and casts target to the type that branch expects. Actions 4 to 7,
 * 9 and 12 share one pattern: they reach an editing activity through a PreparedListener's target,
 * flip its playing flag and play-button visibility, then pause the VideoView or start it and queue
 * its progress handler once. Other actions send dialog button messages, collapse a toolbar, click
 * a preference, dismiss a dialog, gate the splash screen on media permissions, open image
 * selection, or update track-selection rows. A target of the wrong type for its action fails with
 * ClassCastException when clicked.
 */
package app.compat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import app.core.ActivityHelper;
import permission.PermissionHelper;
import dialog.ConfirmDialog;
import app.joiner.ui.ShareLauncher;
import app.ui.format.ConvertFormatProgressHandler;
import app.ui.reverse.ReverseProgressHandler;
import app.ui.video.CompressPlaybackHandler;
import app.ui.video.ConvertFastProgressHandler;
import app.ui.video.ConvertSlowProgressHandler;
import app.ui.video.CutProgressHandler;
import app.ui.video.PreparedListener;

import audio.video.mixer.video.editor.Activity_Splash;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAlbumActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; it is public and mutable, so changing it after construction
     * changes what later clicks do.
     */
    public int action;
    /**
     * What the chosen branch acts on; its required type depends on action, e.g. Toolbar for 1,
     * Dialog for 8, PreparedListener for the playback actions, MaterialCalendar for the default.
     */
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Shorthand for action 13, the track-selection rows, with the view itself as target.
     */
    public ClickHandler(TrackSelectionView view) {
        this(13, view);
    }

    @Override
    public final void onClick(View view) {
        // Copy of whichever stored button message matches the clicked view, or null when none
        // does.
        Message message;
        switch (action) {
            case 0: {
                AlertController alertController = (AlertController) target;
                // Each button is matched by identity and needs a non-null stored message;
                // Message.obtain copies it so the stored template stays reusable, since a sent
                // message is recycled by the Looper after delivery.
                if (view == alertController.positiveButton && alertController.positiveMessage != null) {
                    message = Message.obtain(alertController.positiveMessage);
                } else {
                    if (view == alertController.negativeButton && alertController.negativeMessage != null) {
                        message = Message.obtain(alertController.negativeMessage);
                    } else if (view == alertController.neutralButton && alertController.neutralMessage != null) {
                        message = Message.obtain(alertController.neutralMessage);
                    } else {
                        message = null;
                    }
                }

                // Nothing is sent when the view matched no button or its message was null, yet the
                // follow-up message below still goes out.
                if (message != null) {
                    message.sendToTarget();
                }

                // Post a message after the button handlers above have been sent
                alertController.buttonHandler.obtainMessage(1, alertController.dialogId).sendToTarget();
                break;
            }
            case 1: {
                // Collapses the expanded action view; with none expanded the click does nothing.
                ((Toolbar) target).collapseActionView();
                break;
            }
            case 2:
                ((Preference) this.target).performClick();
                break;
            case 3:
                // Splash start: the app proceeds only once every permission needed for the running
                // API level is granted; otherwise it asks for the missing ones under request code
                // 123 and returns without loading anything.
                Activity_Splash splash = (Activity_Splash) this.target;
                int splashFlag = Activity_Splash.ZERO_FLAG;
                // API 33 and up split storage access into separate image, video and audio
                // permissions, so those three are checked instead of the storage pair.
                if (Build.VERSION.SDK_INT >= 33) {
                    int imagesState = PermissionHelper.check(splash, "android.permission.READ_MEDIA_IMAGES");
                    int videoState = PermissionHelper.check(splash, "android.permission.READ_MEDIA_VIDEO");
                    int audioState = PermissionHelper.check(splash, "android.permission.READ_MEDIA_AUDIO");
                    ArrayList missing = new ArrayList<>();
                    // A state other than 0, PackageManager.PERMISSION_GRANTED, marks the
                    // permission missing.
                    if (imagesState != 0) {
                        missing.add("android.permission.READ_MEDIA_IMAGES");
                    }
                    if (videoState != 0) {
                        missing.add("android.permission.READ_MEDIA_VIDEO");
                    }
                    if (audioState != 0) {
                        missing.add("android.permission.READ_MEDIA_AUDIO");
                    }
                    // Example: images and audio granted but video denied gives a request for just
                    // READ_MEDIA_VIDEO, and nothing below runs on this click.
                    if (!missing.isEmpty()) {
                        ActivityHelper.requestPermissions(splash, (String[]) missing.toArray(new String[missing.size()]), 123);
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    int readState = PermissionHelper.check(splash, "android.permission.READ_EXTERNAL_STORAGE");
                    int writeState = PermissionHelper.check(splash, "android.permission.WRITE_EXTERNAL_STORAGE");
                    ArrayList missing = new ArrayList<>();
                    if (readState != 0) {
                        missing.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    if (writeState != 0) {
                        missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (!missing.isEmpty()) {
                        ActivityHelper.requestPermissions(splash, (String[]) missing.toArray(new String[missing.size()]), 123);
                        return;
                    }
                }

                // Reached only with every required permission granted; the ConfirmDialog static
                // callback is set to an AdConfig wrapping this handler before the dialog is shown.
                GlobalClass.instance.loadVideoBuckets();
                ConfirmDialog.callback = new AdConfig(11, this);
                ConfirmDialog.show(splash);
                break;
            case 4: {
                // Compress screen. The playing flag flips on every click regardless of the
                // VideoView's real state, and the play button is hidden while the flag says
                // playing.
                PreparedListener listener = (PreparedListener) target;
                CompressVideoActivity activity = (CompressVideoActivity) listener.target;
                activity.isPlayingFlag = !activity.isPlayingFlag;
                if (activity.isPlayingFlag) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                // The actual player state, not the flag, decides between pausing and starting.
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();

                } else {
                    activity.videoView.start();
                    CompressPlaybackHandler progressHandler = activity.progressTask;
                    // pending is set before message 0 is sent, so a click that finds it already
                    // true queues no second message 0 alongside the one marked pending.
                    if (!progressHandler.pending) {
                        progressHandler.pending = true;
                        progressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 5: {
                PreparedListener listener = (PreparedListener) target;
                // Fast-speed screen: the same toggle as action 4, plus slice handling on the seek
                // bar.
                ConvertFastVideoActivity activity = (ConvertFastVideoActivity) listener.target;
                activity.isPlaying = !activity.isPlaying;
                if (activity.isPlaying) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    // On pause the slice bar is unblocked and its thumb hidden.
                    activity.sliceSeekBar.setSliceBlocked(false);
                    activity.sliceSeekBar.hideThumb();
                } else {
                    // Playback restarts from the slice's left bound, not from where it paused, and
                    // the thumb is shown at that same spot; e.g. a left progress of 4000 seeks the
                    // video to 4000 ms before start.
                    activity.videoView.seekTo(activity.sliceSeekBar.getLeftProgress());
                    activity.videoView.start();
                    activity.sliceSeekBar.showThumbAt(activity.sliceSeekBar.getLeftProgress());
                    ConvertFastProgressHandler progressHandler = activity.playbackTicker;
                    if (!progressHandler.pending) {
                        progressHandler.pending = true;
                        progressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 6: {
                PreparedListener listener = (PreparedListener) target;
                // Slow-speed screen: identical to action 5 but through the activity's seekBar and
                // helper fields.
                ConvertSlowVideoActivity activity = (ConvertSlowVideoActivity) listener.target;
                activity.isPlaying = !activity.isPlaying;
                if (activity.isPlaying) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.seekBar.setSliceBlocked(false);
                    activity.seekBar.hideThumb();
                } else {
                    activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                    activity.videoView.start();
                    activity.seekBar.showThumbAt(activity.seekBar.getLeftProgress());
                    ConvertSlowProgressHandler progressHandler = activity.helper;
                    if (!progressHandler.pending) {
                        progressHandler.pending = true;
                        progressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 7: {
                PreparedListener listener = (PreparedListener) target;
                // Cut screen: the same slice-bound pattern as actions 5 and 6, through seekBar and
                // progressListener.
                CutVideoActivity activity = (CutVideoActivity) listener.target;
                activity.isPlaying = !activity.isPlaying;
                if (activity.isPlaying) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.seekBar.setSliceBlocked(false);
                    activity.seekBar.hideThumb();
                } else {
                    activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                    activity.videoView.start();
                    activity.seekBar.showThumbAt(activity.seekBar.getLeftProgress());
                    CutProgressHandler progressHandler = activity.progressListener;
                    if (!progressHandler.pending) {
                        progressHandler.pending = true;
                        progressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 8:
                ((Dialog) this.target).dismiss();
                break;
            case 9: {
                PreparedListener listener = (PreparedListener) target;
                // Format conversion screen: the plain toggle of action 4 with no slice bar, so
                // VideoView.start resumes from the paused position.
                ConvertVideoFormatActivity activity = (ConvertVideoFormatActivity) listener.target;
                activity.isPlaying = !activity.isPlaying;
                if (activity.isPlaying) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                } else {
                    activity.videoView.start();
                    ConvertFormatProgressHandler progressHandler = activity.playbackHelper;
                    if (!progressHandler.pending) {
                        progressHandler.pending = true;
                        progressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 10: {
                ImageSelectionActivity activity = (ImageSelectionActivity) this.target;
                String tag = ImageSelectionActivity.TAG;
                activity.onSelectionClick();
                break;
            }
            case 11: {
                // Clears GlobalClass's shared selection first, then launches
                // ImageSelectionActivity with the album activity as context through ShareLauncher,
                // passing the clicked view along.
                GlobalClass.instance.currentSelection = null;
                ShareLauncher.launch(view, new Intent((VideoAlbumActivity) target, ImageSelectionActivity.class));
                break;
            }
            case 12: {
                PreparedListener listener = (PreparedListener) target;
                // Reverse screen: the plain toggle of action 4, through the activity's helper
                // handler.
                Reverse_VideoReverseActivity activity = (Reverse_VideoReverseActivity) listener.target;
                activity.isPlayingFlag = !activity.isPlayingFlag;
                if (activity.isPlayingFlag) {
                    activity.playButton.setVisibility(View.GONE);
                } else {
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                } else {
                    activity.videoView.start();
                    ReverseProgressHandler reverseProgressHandler = activity.helper;
                    if (!reverseProgressHandler.pending) {
                        reverseProgressHandler.pending = true;
                        reverseProgressHandler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            // Track-selection rows of an ExoPlayer TrackSelectionView: a disable row, a default
            // row and one row per track.
            case 13: {
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                // The view's disable and default rows, its disabled flag and its overrides are
                // private: its children 0 and 2, getIsDisabled and the getOverrides copy stand in.
                CheckedTextView disableView = (CheckedTextView) trackSelectionView.getChildAt(0);
                CheckedTextView defaultView = (CheckedTextView) trackSelectionView.getChildAt(2);
                boolean isDisabled = trackSelectionView.getIsDisabled();
                List<DefaultTrackSelector.SelectionOverride> overrides = trackSelectionView.getOverrides();
                // The disable row sets disabled and the default row clears it; both drop every
                // override.
                if (view == disableView) {
                    isDisabled = true;
                    overrides.clear();
                } else if (view == defaultView) {
                    isDisabled = false;
                    overrides.clear();
                } else {
                    // Any other row is a track row whose tag holds the pair of group index and
                    // track index.
                    isDisabled = false;
                    @SuppressWarnings("unchecked")
                    Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
                    int groupIndex = (int) tag.first;
                    int trackIndex = (int) tag.second;
                    DefaultTrackSelector.SelectionOverride selection = null;
                    // The loop keeps scanning after a hit, so with several overrides for the same
                    // group the last one wins.
                    for (DefaultTrackSelector.SelectionOverride override : overrides) {
                        if (override.groupIndex == groupIndex) {
                            selection = override;
                        }
                    }
                    throw null;
                }
                // Disable is checked exactly when disabled; default only when enabled with no
                // overrides, e.g. after a default-row click disabled is false and overrides empty,
                // so default is checked and disable unchecked.
                disableView.setChecked(isDisabled);
                defaultView.setChecked(!isDisabled && overrides.size() == 0);
                throw null;
            }
            default: {
                MaterialCalendar calendar = (MaterialCalendar) this.target;
                // The calendar's day/year toggle (toggleVisibleSelector: the selector field and
                // setSelector) is package-private in material, and nothing public switches the
                // view, so this click does nothing.

            }
        }

    }
}
