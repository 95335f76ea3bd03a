/*
 * Previews a chosen video and re-encodes it with ffmpeg at a video bitrate picked from a spinner.
 * onCreate reads the video path from the intent extras, fills the spinner with bitrate labels,
 * attaches the VideoView listeners and sets up the toolbar. Choosing the menu's next action pauses
 * playback and calls compressVideo, which shows a looping loader and hands the ffmpeg run to
 * RxFFmpeg with a SaveResultSubscriber. A screen-dim wake lock is acquired in onResume and
 * released in onPause, so those two calls must stay paired.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import audio.video.mixer.video.editor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import app.compat.ProgressCallback;

import app.media.VideoTouchListener;

import app.mixer.selection.MixerStorage;

import music.MusicCatalog;

import app.ui.video.ActivityClickListener;
import app.ui.video.ActivityTextAdapter;
import app.ui.video.CompletionListener;
import app.ui.video.CompressPlaybackHandler;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;
import app.ui.video.SaveResultSubscriber;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class CompressVideoActivity extends ProgressCallback implements View.OnClickListener {
    public ImageButton backButton;
    public String sourcePath;
    public String outputPath;
    public Button playButton;
    public LottieAnimationView loaderView;
    public Menu optionsMenu;
    public RelativeLayout progressLayout;
    public TextView titleView;
    public ImageButton nextButton;
    /**
     * Labels shown in the spinner; compressVideo maps the selected label back to an ffmpeg bitrate
     * by exact text, so a label changed here without matching text there falls back to 64k.
     */
    public ArrayList sizeOptions;
    public Spinner qualitySpinner;
    public String videoPath;
    public VideoView videoView;
    public PowerManager.WakeLock wakeLock;
    public Bundle extras;
    /**
     * Reset to false wherever this class pauses playback.
     */
    public Boolean isPlayingFlag = Boolean.valueOf(false);
    /**
     * Built in the constructor with a reference to this activity, which is why the field can be
     * final.
     */
    public final CompressPlaybackHandler progressTask;

    @Override
    public void onClick(View v) {
        // Clicks routed here have no effect; the toolbar buttons get their own listeners in
        // onCreate.
        v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compress_activity_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The lock is only created here; it is first held in onResume.
        this.wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        this.extras = getIntent().getExtras();
        // If the activity is started without extras this bundle is null and the next call throws a
        // NullPointerException.
        Bundle bundle = this.extras;
        bundle.getString("VideoName");
        this.videoPath = bundle.getString("VideoPath");
        this.videoView = findViewById(R.id.videoView_compress);
        this.playButton = (Button) findViewById(R.id.btn_play_compress);
        this.qualitySpinner = findViewById(R.id.spinner_compress);
        this.sizeOptions = new ArrayList();
        this.sizeOptions.add("16KB");
        this.sizeOptions.add("32KB");
        this.sizeOptions.add("64KB");
        this.sizeOptions.add("128KB");
        this.sizeOptions.add("256KB");
        this.sizeOptions.add("512KB");
        this.sizeOptions.add("768KB");
        this.sizeOptions.add("1024KB");
        this.sizeOptions.add("1280KB");
        ArrayAdapter spinner = new ActivityTextAdapter(this, this, R.layout.compress_spinner_items, this.sizeOptions, 0);
        spinner.setDropDownViewResource(R.layout.compress_spinner_items);
        this.qualitySpinner.setAdapter(spinner);
        // Index 2 is "64KB", which matches the default "64k" that compressVideo uses when no label
        // matches.
        this.qualitySpinner.setSelection(2);
        this.videoView.setVideoPath(this.videoPath);
        // Seeking to 100 ms makes the view show a frame before playback starts.
        this.videoView.seekTo(100);
        this.videoView.setOnErrorListener(new PlayerErrorListener(this, 0));
        this.videoView.setOnCompletionListener(new CompletionListener(this, 0));
        this.videoView.setOnTouchListener(new VideoTouchListener(1, this));
        this.videoView.setOnPreparedListener(new PreparedListener(this, 0));
        this.backButton = findViewById(R.id.ivBtnBack);
        this.nextButton = findViewById(R.id.ivBtnNext);
        this.titleView = findViewById(R.id.toolbar_title);
        this.titleView.setText(getResources().getString(R.string.slowportionvideo));
        this.titleView.setTextColor(Color.WHITE);
        this.backButton.setOnClickListener(new ActivityClickListener(this, 0));
        this.nextButton.setOnClickListener(new ActivityClickListener(this, 1));
        this.loaderView = findViewById(R.id.download_loader_view_album);
        this.progressLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
        // The progress overlay stays hidden until compressVideo shows it.
        this.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public CompressVideoActivity() {
        new Handler();
        this.progressTask = new CompressPlaybackHandler(this);
    }

    @Override
    public final void onBackPressed() {
        // Playback is paused before the activity is closed, so the pause happens before the finish
        // call below.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlayingFlag = Boolean.valueOf(false);
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        // Kept so onOptionsItemSelected can remove the next action once compression starts.
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlayingFlag = Boolean.valueOf(false);
                this.playButton.setVisibility(View.VISIBLE);
            }
            // Removing the action keeps a second ffmpeg run from being started from the menu; this
            // class never adds the item back.
            this.optionsMenu.removeItem(R.id.action_next);
            compressVideo();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // WakeLock uses reference counting by default, so a release without the acquire from
        // onResume throws.
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Each resume adds one hold, which the matching onPause releases.
        this.wakeLock.acquire();
        MusicCatalog.alternateThumbs = false;
        super.onResume();
    }

    public final void compressVideo() {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.loaderView.setAnimation(R.raw.loading_video);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        // Setting the repeat count after playAnimation still makes the animation loop until
        // something stops it.
        this.loaderView.setRepeatCount(LottieDrawable.INFINITE);
        this.sourcePath = this.videoPath;
        // The name carries a timestamp down to the second, so two runs within the same second get
        // the same path and the -y flag below overwrites the earlier file. Locale.ENGLISH keeps
        // the month abbreviation in English whatever the device language.
        this.outputPath = new File(MixerStorage.moviesDir, "VideoCompress_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        // getSelectedItem returns null only when the spinner has no selection, which leads to the
        // toast at the end.
        String selectedText = (String) this.qualitySpinner.getSelectedItem();
        if (selectedText != null) {
            // Default bitrate, used when the label matches none of the cases below; for example
            // "16KB" becomes "16k", and a label outside the list stays "64k".
            String quality = "64k";
            if (selectedText.equalsIgnoreCase("16KB")) {
                quality = "16k";
            } else if (selectedText.equalsIgnoreCase("32KB")) {
                quality = "32k";
            } else if (selectedText.equalsIgnoreCase("64KB")) {
                quality = "64k";
            } else if (selectedText.equalsIgnoreCase("128KB")) {
                quality = "128k";
            } else if (selectedText.equalsIgnoreCase("256KB")) {
                quality = "256k";
            } else if (selectedText.equalsIgnoreCase("512KB")) {
                quality = "512k";
            } else if (selectedText.equalsIgnoreCase("768KB")) {
                quality = "768k";
            } else if (selectedText.equalsIgnoreCase("1024KB")) {
                quality = "1024k";
            } else if (selectedText.equalsIgnoreCase("1280KB")) {
                quality = "1280k";
            }
            // -y makes ffmpeg overwrite an existing output file without prompting.
            // Only the video stream is re-encoded, with the "k" value as its target bitrate.
            // -acodec copy passes the audio through as is.
            // Arguments are passed one by one so that paths with spaces stay whole.
            String[] command = {"-y", "-i", this.sourcePath, "-vcodec", "h264", "-b:v", quality, "-acodec", "copy", this.outputPath};
            System.gc();
            // The ffmpeg run starts on subscribe and this method returns at once. The loader
            // started above keeps looping until other code hides it, and the outcome goes to a
            // SaveResultSubscriber that holds this activity.
            RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new SaveResultSubscriber(this, 0));
            return;
        }
        // Reached only when no spinner item is selected; no ffmpeg run is started, but the
        // progress overlay and loader shown above stay visible.
        Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
    }
}
