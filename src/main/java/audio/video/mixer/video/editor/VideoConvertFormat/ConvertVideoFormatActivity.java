/*
 * Shows a preview of the video named by the intent's "VideoPath" extra and lets the user pick a
 * target format from a spinner. Choosing the next menu action pauses the preview, removes that
 * action and calls startConversion. startConversion builds an ffmpeg argument array, runs it
 * through RxFFmpegInvoke and hands the outcome to a SaveResultSubscriber. The screen is kept on
 * from onCreate until onDestroy, and a dim wake lock is acquired in onResume and released in
 * onPause, so those two calls must stay paired.
 */
package audio.video.mixer.video.editor.VideoConvertFormat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ui.video.CompletionListener;
import app.ui.video.ActivityTextAdapter;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;
import app.ui.video.SaveResultSubscriber;

import controls.NavClickListener;
import app.ui.format.ConvertFormatProgressHandler;

import music.MusicCatalog;

import app.mixer.selection.MixerStorage;

/**
 * Suppresses lint's warnings about calls to APIs newer than the app's minimum SDK across the whole
 * activity.
 */
@SuppressLint("NewApi")
public class ConvertVideoFormatActivity extends ProgressCallback implements View.OnClickListener {

    /**
     * Copied from videoPath when a conversion starts and passed to ffmpeg as its -i argument.
     */
    public String inputPath;
    public Menu optionsMenu;
    public Bundle extras;
    /**
     * File read from the intent; the same path is both previewed and converted.
     */
    public String videoPath;
    public VideoView videoView;
    public Button playButton;
    public Spinner formatSpinner;
    /**
     * Order matters: the spinner's default selection in onCreate is by index, and startConversion
     * maps each label to an extension.
     */
    public ArrayList<String> formats;
    /**
     * Absolute path without an extension; outputPath is this plus the extension for the chosen
     * format.
     */
    public String outputBase;
    public String outputPath;
    public ImageButton backButton, nextButton;
    public TextView toolbarTitle;
    /**
     * Starts FALSE in the constructor and is set back to FALSE wherever this class pauses the
     * preview.
     */
    public Boolean isPlaying;
    /**
     * Built in onCreate, acquired in onResume and released in onPause.
     */
    public PowerManager.WakeLock wakeLock;

    public final ConvertFormatProgressHandler playbackHelper;

    public RelativeLayout progressLayout;
    public LottieAnimationView loaderView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert_format_activity_video);
        // Keeps the display on while this window is showing; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only created here; the first acquire happens in onResume.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Precondition: the starting intent must carry extras, and "VideoPath" names the file to
        // preview and convert.
        this.extras = getIntent().getExtras();
        Bundle bundle = this.extras;
        bundle.getString("VideoName");
        this.videoPath = bundle.getString("VideoPath");
        this.videoView = (VideoView) findViewById(R.id.videoView_convert);
        this.playButton = (Button) findViewById(R.id.btn_play_convert);
        this.formatSpinner = (Spinner) findViewById(R.id.spinner_convert);
        this.formats = new ArrayList<>();
        this.formats.add("AVI");
        this.formats.add("FLV");
        this.formats.add("MP4");
        this.formats.add("M4V");
        this.formats.add("MKV");
        this.formats.add("MOV");
        this.formats.add("MP3");
        this.formats.add("AAC");
        ActivityTextAdapter dataAdapter = new ActivityTextAdapter(ConvertVideoFormatActivity.this, this,
                R.layout.convert_format_spinner_items, this.formats, 3);
        dataAdapter.setDropDownViewResource(R.layout.convert_format_spinner_items);
        this.formatSpinner.setAdapter(dataAdapter);
        // Index 2 is "MP4" in the list above, so MP4 is preselected; reordering the list changes
        // the default.
        this.formatSpinner.setSelection(2);

        this.videoView.requestFocus();
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.seekTo(100);


        this.videoView.setOnErrorListener(new PlayerErrorListener(this, 4));
        this.videoView.setOnCompletionListener(new CompletionListener(this, 4));
        videoView.setOnTouchListener(new VideoTouchListener(5, this));
        this.videoView.setOnPreparedListener(new PreparedListener(this, 4));

        backButton = findViewById(R.id.ivBtnBack);
        nextButton = findViewById(R.id.ivBtnNext);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        toolbarTitle.setTextColor(Color.WHITE);

        backButton.setOnClickListener(new NavClickListener(this, 0));
        nextButton.setOnClickListener(new NavClickListener(this, 1));

        loaderView = findViewById(R.id.download_loader_view_album);
        progressLayout = findViewById(R.id.lin_progressview);
        // The progress overlay stays hidden until startConversion shows it.
        progressLayout.setVisibility(View.GONE);

    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public final void onBackPressed() {
        // Pauses the preview and restores the play button before the default back handling;
        // finish() then closes the activity.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.FALSE;
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        // Kept so onOptionsItemSelected can remove the next action once a conversion starts.
        optionsMenu = menu;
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
                this.isPlaying = Boolean.FALSE;
                this.playButton.setVisibility(View.VISIBLE);
            }

            // Removing the item means the same menu cannot start a second conversion.
            optionsMenu.removeItem(R.id.action_next);
            startConversion();
        }
        // The item still goes to the superclass, whose result is returned even after it is handled
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Releases the single hold taken in onResume; each pause matches one resume.
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        this.wakeLock.acquire();
        MusicCatalog.alternateThumbs = false;
        super.onResume();
    }

    /**
     * Shows a looping loader, builds a timestamped output path and maps the spinner label to an
     * extension. It then starts ffmpeg asynchronously. When nothing is selected, it only shows a
     * toast.
     */
    public final void startConversion() {
        progressLayout.setVisibility(View.VISIBLE);

        loaderView.setAnimation(R.raw.loading_video);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        // INFINITE keeps the loader cycling for as long as it is visible.
        loaderView.setRepeatCount(LottieDrawable.INFINITE);

        this.inputPath = this.videoPath;
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device locale is.
        // Two conversions started within the same second get the same name, and -y overwrites the
        // earlier file.
        this.outputBase = new File(MixerStorage.moviesDir,
                "VideoConvert_" +
                        new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                                Locale.ENGLISH).format(new Date())).getAbsolutePath();
        // The spinner holds the formats strings, so the item is a String; it is null when nothing
        // is selected.
        String selectedFormat = (String) this.formatSpinner.getSelectedItem();
        String extension;
        if (selectedFormat != null) {
            if (selectedFormat.equalsIgnoreCase("AVI")) {
                extension = ".avi";
            } else if (selectedFormat.equalsIgnoreCase("FLV")) {
                extension = ".flv";
            } else if (selectedFormat.equalsIgnoreCase("MP4")) {
                extension = ".mp4";
            } else if (selectedFormat.equalsIgnoreCase("M4V")) {
                extension = ".m4v";
            } else if (selectedFormat.equalsIgnoreCase("MKV")) {
                extension = ".mkv";
            } else if (selectedFormat.equalsIgnoreCase("MOV")) {
                extension = ".mov";
            } else if (selectedFormat.equalsIgnoreCase("MP3")) {
                extension = ".mp3";
            } else if (selectedFormat.equalsIgnoreCase("AAC")) {
                extension = ".aac";
            } else {
                // Any label not matched above falls back to MP4.
                extension = ".mp4";
            }

            Log.e("Format", "Final Video===" + this.outputBase + extension);
            // For example, choosing "MKV" gives the timestamped base plus ".mkv".
            this.outputPath = this.outputBase + extension;

            String command;
            String[] split;
            // Arguments are passed one by one so that paths with spaces stay whole
            if (extension.equals(".mp3") || extension.equals(".aac")) {
                // Audio outputs drop the video stream (-vn) and are encoded at 192000 bit/s, as MP3
                // or as AAC in ADTS, the raw .aac file format.
                String audioFormat = extension.equals(".aac") ? "adts" : "mp3";
                // The joined string is only logged; the split array is what actually runs.
                command = "ffmpeg -y -i " + this.inputPath + " -f " + audioFormat + " -ab 192000 -vn " + this.outputPath;
                split = new String[]{"ffmpeg", "-y", "-i", this.inputPath, "-f", audioFormat, "-ab", "192000", "-vn",
                        this.outputPath};
            } else {
                // Video targets copy the audio stream unchanged, and ffmpeg picks the video
                // encoder from the output extension. The target container must accept the source's
                // audio codec, or ffmpeg fails.
                command = "ffmpeg -y -i " + this.inputPath + " -c:a copy " + this.outputPath;
                split = new String[]{"ffmpeg", "-y", "-i", this.inputPath, "-c:a", "copy", this.outputPath};
            }

            System.gc();

            // The call returns at once; completion and errors arrive later at
            // SaveResultSubscriber.
            RxFFmpegInvoke.getInstance().runCommandRxJava(split).subscribe(new SaveResultSubscriber(this, 2));

            // Logged after subscribing, so it can appear after the command has already started.
            Log.e("Command", "Final Command===" + command);
            System.gc();
        } else {
            // Reached only when the spinner has no selected item.
            Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs before onCreate, so playbackHelper receives the activity before any view exists.
     */
    public ConvertVideoFormatActivity() {
        new Handler();
        this.isPlaying = Boolean.FALSE;
        this.playbackHelper = new ConvertFormatProgressHandler(this);

    }
}
