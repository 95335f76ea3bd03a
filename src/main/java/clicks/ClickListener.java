package clicks;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.activity.result.FactoryPool;

import com.airbnb.lottie.LottieDrawable;

import app.mixer.selection.MixerStorage;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoDuets.SidebySide_MergeVideo;
import dialog.ConfirmDialog;
import selector.ScreenCallback;

/**
 * The side by side screen's buttons: 0 picks the first video (request 1), 1 the second (request
 * 2), 2 merges them.
 */
public final class ClickListener implements View.OnClickListener {
    public final SidebySide_MergeVideo activity;
    public final int action;

    public ClickListener(SidebySide_MergeVideo activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            case 1: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.selectfrom)), action + 1);
                break;
            }
            default: {
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.loaderView.setAnimation(R.raw.loading_video);
                activity.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                activity.loaderView.setVisibility(View.VISIBLE);
                activity.loaderView.playAnimation();
                activity.loaderView.setRepeatCount(LottieDrawable.INFINITE);
                // The copies made by PrepareVideoTask: secondVideoPath holds the first pick (left),
                // mergedVideoPath the second (right).
                activity.firstVideoFile = new File(SidebySide_MergeVideo.secondVideoPath);
                activity.secondVideoFile = new File(SidebySide_MergeVideo.mergedVideoPath);
                int height;
                try {
                    height = Math.min(SidebySide_MergeVideo.getVideoDimension(activity.firstVideoFile, "height"),
                            SidebySide_MergeVideo.getVideoDimension(activity.secondVideoFile, "height"));
                } catch (IOException e) {
                    e.printStackTrace();
                    height = 0;
                }
                // Both pictures are scaled to the lower of the two heights (even, as the encoder
                // needs) and set next to each other; the sounds are mixed and the result is as
                // long as the shorter clip. A clip without sound gives silence as long as itself.
                height = height & ~1;
                String outputPath = new File(MixerStorage.moviesDir, "SideBySide_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
                String command = "-y -i " + activity.firstVideoFile.getAbsolutePath() + " -i " + activity.secondVideoFile.getAbsolutePath()
                        + " -filter_complex [0:v]scale=-2:" + height + ",setsar=1[l];[1:v]scale=-2:" + height + ",setsar=1[r];[l][r]hstack=inputs=2:shortest=1[v];"
                        + sound(activity.firstVideoFile, 0) + sound(activity.secondVideoFile, 1) + "[a0][a1]amix=inputs=2:duration=shortest[a]"
                        + " -map [v] -map [a] -shortest " + outputPath;
                ScreenCallback merge = new ScreenCallback(22, command);
                merge.holder = new FactoryPool(activity, outputPath);
                ConfirmDialog.callback = merge;
                ConfirmDialog.show(activity);
            }
        }
    }

    /** The clip's sound as the mix's input [a0] or [a1]: its own track, or silence as long as the clip where it has none. */
    private static String sound(File video, int index) {
        String path = video.getAbsolutePath();
        return ("yes".equals(MixerStorage.metadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)) ? "[" + index + ":a]anull"
                : "anullsrc=r=44100:cl=stereo,atrim=duration=" + MixerStorage.metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION) + "ms")
                + "[a" + index + "];";
    }
}
