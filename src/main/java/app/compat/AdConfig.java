package app.compat;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;

import app.joiner.ui.ShareLauncher;
import app.media.dispatch.EventDispatcher;
import app.mixer.selection.MixerStorage;
import app.ui.video.DialogClickListener;
import app.ui.video.MediaScanListener;
import app.ui.video.SaveResultSubscriber;
import audio.video.mixer.video.editor.Activity_Splash;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.CutVideoActivity;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageEditActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;
import completion.CompletionListener;
import font.FontEntry;
import player.VideoCallback;
import typeface.MatchScorer;

import com.bumptech.glide.FFmpegRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One callback class for many screens: kind selects the branch, and target must have the type
 * that branch casts to.
 */
public final class AdConfig implements CompletionListener, MatchScorer, VideoCallback {
    public final int kind;
    public final Object target;

    public AdConfig(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AdConfig(int kind) {
        this(kind, null);
    }

    /** Kind 22: free key locks kept for reuse, at most 10. */
    public final ArrayDeque<Object> freeLocks = new ArrayDeque<>();

    /** Kind 22: keeps a released key lock for reuse while fewer than 10 are kept. */
    public final void offer(Object lock) {
        synchronized (freeLocks) {
            if (freeLocks.size() < 10) {
                freeLocks.offer(lock);
            }
        }
    }

    /** Values set so far, copied by EventDispatcher(AdConfig). */
    public final Map entries = new HashMap();

    /** Kind 4: weight of a font entry from resources. */
    @Override
    public final int getWeight(Object entry) {
        return ((FontEntry) entry).weight;
    }

    /** Kind 4: slant of a font entry from resources. */
    @Override
    public final boolean isItalic(Object entry) {
        return ((FontEntry) entry).italic;
    }

    @Override
    public final void finishProcessing() {
        switch (kind) {
            case 11:
            case 12: {
                // Splash: the permissions are granted and the videos scanned, so the home screen
                // opens and the splash closes. Kind 11 comes from the start image's ClickHandler.
                Activity_Splash splash = (Activity_Splash) (kind == 11 ? ((ClickHandler) target).target : target);
                splash.startActivity(new Intent(splash, StartAppActivity.class));
                splash.finish();
                break;
            }
            case 14: {
                // Slow motion, past the saved dialog: scan the output, open it in the player, close
                // the slow screen (as EventDispatcher 13 does for compress).
                ConvertSlowVideoActivity activity = (ConvertSlowVideoActivity) ((SaveResultSubscriber) ((DialogClickListener) target).payload).activity;
                Intent scan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scan.setData(Uri.fromFile(new File(activity.outputPath)));
                activity.sendBroadcast(scan);
                ShareLauncher.play(activity, activity.loadingAnimation, activity.outputPath);
                break;
            }
            case 17: {
                // Video joining, past the ad gate: the arranged clips are joined in their order,
                // each fitted into the TARGET_WIDTH x TARGET_HEIGHT frame, into a new file under
                // Movies/AudioVideoMixer; EventDispatcher 18 then opens it in the player.
                ImageEditActivity activity = (ImageEditActivity) target;
                activity.findViewById(R.id.lin_progressview).setVisibility(View.VISIBLE);
                activity.loaderView.setAnimation(R.raw.loading_video);
                activity.loaderView.setRepeatCount(LottieDrawable.INFINITE);
                activity.loaderView.playAnimation();
                MixerStorage.moviesDir.mkdirs();
                String name = "VideoJoin_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4";
                GlobalClass.lastPath = new File(MixerStorage.moviesDir, name).getAbsolutePath();
                ArrayList<String> clips = GlobalClass.selectedItems;
                String frame = GlobalClass.TARGET_WIDTH + ":" + GlobalClass.TARGET_HEIGHT;
                StringBuilder inputs = new StringBuilder("-y");
                StringBuilder filter = new StringBuilder();
                StringBuilder segments = new StringBuilder();
                for (int i = 0; i < clips.size(); i++) {
                    inputs.append(" -i ").append(clips.get(i));
                    filter.append("[").append(i).append(":v]scale=").append(frame).append(":force_original_aspect_ratio=decrease,pad=")
                            .append(frame).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30[v").append(i).append("];");
                    if ("yes".equals(MixerStorage.metadata(clips.get(i), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                        filter.append("[").append(i).append(":a]aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
                    } else {
                        // A clip without sound gets a moment of silence, which concat pads to the
                        // clip's length.
                        filter.append("anullsrc=r=44100:cl=stereo,atrim=duration=0.1[a").append(i).append("];");
                    }
                    segments.append("[v").append(i).append("][a").append(i).append("]");
                }
                String cmd = inputs + " -filter_complex " + filter + segments + "concat=n=" + clips.size() + ":v=1:a=1[v][a]"
                        + " -map [v] -map [a] -vcodec mpeg4 -b:v 2500k -acodec aac -strict experimental " + GlobalClass.lastPath;
                FFmpegRunner.run(cmd, new EventDispatcher(18, activity));
                break;
            }
            case 20:
                // Reverse screen: past the ad gate the reverse job runs.
                ((Reverse_VideoReverseActivity) target).reverseVideo();
                break;
            default:
                break;
        }
    }

    /** The ffmpeg run of kinds 13 (fast motion) and 15 (trim) succeeded. */
    @Override
    public final void onSavingFinished() {
        switch (kind) {
            case 13: {
                // Fast motion: the same ending as the other tools (clear the work folders, scan
                // the output, open it in the player, close the screen).
                ConvertFastVideoActivity activity = (ConvertFastVideoActivity) target;
                MixerStorage.clearTempDir(activity);
                MixerStorage.clearMergeDir(activity);
                new MediaScanListener(activity.getApplicationContext(), new File(activity.outputPath), 1);
                ShareLauncher.play(activity, activity.loadingAnimation, activity.outputPath);
                break;
            }
            case 15: {
                // Trim: the slow or fast screen the trim was opened from comes back on the
                // trimmed clip, and the trim screen closes.
                CutVideoActivity activity = (CutVideoActivity) target;
                Intent intent = new Intent(activity, GlobalClass.pickCount == 1 ? ConvertSlowVideoActivity.class : ConvertFastVideoActivity.class);
                intent.putExtra("VideoPath", activity.outputPath);
                intent.putExtra("VideoName", activity.videoName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    /** The ffmpeg run of kinds 13 and 15 failed: the loader goes and the screen can be used again. */
    @Override
    public final void onFailure() {
        switch (kind) {
            case 13: {
                ConvertFastVideoActivity activity = (ConvertFastVideoActivity) target;
                activity.progressView.setVisibility(View.GONE);
                activity.seekBarLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 15: {
                CutVideoActivity activity = (CutVideoActivity) target;
                activity.progressLayout.setVisibility(View.GONE);
                activity.sliceLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(float progress) {
    }
}
