/*
 * Plays the video whose path arrives in the "VideoPath" extra and offers a reverse action. Tapping
 * reverse stores an AdConfig callback in ConfirmDialog's static field and shows the dialog.
 * reverseVideo shows a looping Lottie overlay and hands an ffmpeg command to FFmpegRunner; an
 * EventDispatcher of kind 19 on this activity receives the outcome. The lifecycle methods pause
 * playback on onPause, restart it on onResume, stop it on onDestroy, and keep isPlayingFlag in
 * step.
 */
package audio.video.mixer.video.editor.VideoReverse.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;

import audio.video.mixer.video.editor.R;

import app.compat.AdConfig;
import app.compat.ProgressCallback;
import app.media.dispatch.EventDispatcher;
import app.mixer.selection.MixerStorage;

import app.media.VideoTouchListener;

import app.ui.video.CompletionListener;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;

import app.ui.reverse.ReverseProgressHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.FFmpegRunner;

import dialog.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Reverse_VideoReverseActivity extends ProgressCallback implements
        View.OnClickListener {

    /**
     * Absolute path of the latest output file, set each time reverseVideo runs.
     */
    public String outputPath;

    public VideoView videoView;

    public LottieAnimationView loaderView;
    public String statusText = "null";
    public RelativeLayout progressLayout;

    public final ReverseProgressHandler helper = new ReverseProgressHandler(this);
    public Button playButton;
    public String videoPath;
    public LinearLayout videoContainer;
    /**
     * Set true on every resume, and false when back is pressed during playback.
     */
    public Boolean isPlayingFlag = false;

    public static final int MODE_DEFAULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reverse_videoreverse);

        Intent inIntent = getIntent();
        if (inIntent != null) {
            videoPath = inIntent.getStringExtra("VideoPath");
        }

        Uri uri = Uri.parse(videoPath);
        // The duration is read and parsed here, but any failure is only logged. That includes a
        // missing duration, which makes parseLong throw. The screen still opens.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView = findViewById(R.id.demovideoview);

        // The same string serves as a Uri above, as the player path here, and as the ffmpeg input
        // below.
        videoView.setVideoPath(videoPath);
        videoContainer = findViewById(R.id.demoLinearLayout);
        playButton = (Button) findViewById(R.id.btn_play_compress);

        videoView.setOnPreparedListener(new PreparedListener(this, 6));
        // start runs before the player is prepared. VideoView records it as the target state and
        // begins once preparation completes.
        videoView.start();
        videoView.setOnCompletionListener(new CompletionListener(this, 6));
        videoView.setOnTouchListener(new VideoTouchListener(6, this));
        videoView.setOnErrorListener(new PlayerErrorListener(this, 5));

        AppCompatButton reverseButton = findViewById(R.id.reverseVideo);
        reverseButton.setOnClickListener(this);

        loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
        progressLayout = findViewById(R.id.lin_progressview);
        progressLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reverseVideo) {
            // The callback goes into a static field before show, so it has to be assigned first.
            ConfirmDialog.callback = new AdConfig(20, this);
            ConfirmDialog.show(this);
        }
    }

    /**
     * The reverse job, after the ad gate: the progress overlay, then ffmpeg writes the clip played
     * backwards (picture and sound) to a new file in Movies/AudioVideoMixer.
     */
    public final void reverseVideo() {
        progressLayout.setVisibility(View.VISIBLE);
        loaderView.setAnimation(R.raw.loading_video);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
        // The name has second resolution with an English month abbreviation. Two runs in the same
        // second produce the same path, and ffmpeg's -y then overwrites the first file.
        outputPath = new File(MixerStorage.moviesDir, "VideoReverse_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        // reverse and areverse act on the whole stream, so output is written only after all input
        // has been read.
        FFmpegRunner.run("-y -i " + videoPath + " -vf reverse -af areverse " + outputPath, new EventDispatcher(19, this));
    }

    @Override
    public final void onBackPressed() {
        // When the video is playing, it is paused and the play button is shown again before the
        // activity finishes.
        if (videoView.isPlaying()) {
            videoView.pause();
            isPlayingFlag = false;
            playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (videoView != null) {
            videoView.stopPlayback();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            // Runs on every resume, including the first one after onCreate, so playback restarts
            // each time the screen returns.
            videoView.start();
            isPlayingFlag = true;
        }
    }
}
