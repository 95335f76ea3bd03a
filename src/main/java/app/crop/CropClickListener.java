package app.crop;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoCutter.VideoCropActivity;

import app.ui.video.SaveResultSubscriber;

import com.google.android.exoplayer2.util.Util;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

// Trata cliques nos botões da UI
public final class CropClickListener 
    implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick: 0 toggles playback, 1 toggles the aspect menu, 2 to 7 set a
     * crop ratio, and any other value saves.
     */
    public final int action;
    public final VideoCropActivity activity;

    public CropClickListener(VideoCropActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each button gets its own listener instance, so the action code is fixed at construction.
        int actionType = this.action;
        VideoCropActivity ctx = this.activity;
        switch (actionType) {
            case 0:
                int canceled = VideoCropActivity.resultCanceled;
                ctx.togglePlayback();
                break;

            case 1:
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            case 2: // Free Aspect Ratio
                ctx.cropView.setFixedAspectRatio(false);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            // 10:10 reduces to 1:1, so the crop stays square.
            case 3: // 1:1 Square
                ctx.cropView.setFixedAspectRatio(true);
                ctx.cropView.setAspectRatio(10, 10);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            // 8:16 reduces to 1:2, a portrait crop twice as tall as wide.
            case 4: // 1:2 Vertical
                ctx.cropView.setFixedAspectRatio(true);
                ctx.cropView.setAspectRatio(8, 16);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            case 5: // 2:1 Horizontal Wide
                ctx.cropView.setFixedAspectRatio(true);
                ctx.cropView.setAspectRatio(16, 8);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            case 6: // 4:3 Standard
                ctx.cropView.setFixedAspectRatio(true);
                ctx.cropView.setAspectRatio(4, 3);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            case 7: // 16:9 Widescreen
                ctx.cropView.setFixedAspectRatio(true);
                ctx.cropView.setAspectRatio(16, 9);
                VideoCropActivity.toggleAspectMenu(ctx);
                break;

            // The seek bar's left and right progress bound the saved clip, so the clip's length is
            // their difference.
            default: // Save Cropped Video
                Rect cropRect = ctx.cropView.getCropRect();
                long startTime = ctx.seekBar.getLeftProgress();
                long duration = ctx.seekBar.getRightProgress() - ctx.seekBar.getLeftProgress();

                // Both times go through the activity's shared builder and formatter, with the whole
                // seconds only (the formatter would round 5500 ms up to 6 s).
                String startFormatted = Util.getStringForTime(ctx.formatBuilder, ctx.formatter, startTime / 1000L * 1000L);
                String durationFormatted = Util.getStringForTime(ctx.formatBuilder, ctx.formatter, duration / 1000L * 1000L);

                // Append milliseconds to the FFmpeg time arguments
                String startWithMillis = startFormatted + "." + String.format(Locale.US, "%03d", startTime % 1000L);
                // Only the remainder below one second is appended, e.g. 65250 ms gives the whole
                // seconds plus ".250", and 2050 ms "00:02.050".
                String durationWithMillis = durationFormatted + "." + String.format(Locale.US, "%03d", duration % 1000L);

                // Show progress UI
                ctx.progressLayout.setVisibility(View.VISIBLE);
                ctx.loaderView.setAnimation(R.raw.loading_video);
                ctx.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ctx.loaderView.setVisibility(View.VISIBLE);
                ctx.loaderView.playAnimation();
                // A repeat count of -1 keeps the loader looping for as long as the save runs.
                ctx.loaderView.setRepeatCount(LottieDrawable.INFINITE);
                
                System.gc();

                // Construct FFmpeg crop filter string
                String cropFilterStr = String.format(
                    "crop=%d:%d:%d:%d:exact=0", 
                    cropRect.width(), 
                    cropRect.height(), 
                    cropRect.left, 
                    cropRect.top
                );

                // -ss comes before -i so the input is seeked before decoding, and -y lets FFmpeg
                // overwrite an existing output file.
                // Each path is one argument, spaces and all.
                String[] ffmpegCommand = {"-y", "-ss", startWithMillis, "-i", ctx.videoPath, "-t", durationWithMillis, "-vf", cropFilterStr, ctx.outputPath};
                
                // The save runs through RxJava, and the subscriber receives the result.
                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(ffmpegCommand)
                    .subscribe(new SaveResultSubscriber(ctx, 3));
                break;
        }
    }
}
