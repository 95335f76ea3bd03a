/*
 * Previews a video and writes a sped-up copy of one part of it by building an ffmpeg command line
 * and handing it to FFmpegRunner. onCreate reads the video path and name from the launching intent
 * and wires up the player, the speed spinner and the buttons. startConversion later reads the
 * selected speed label, the slice range, the audio checkbox and the player's duration, so the
 * player must be prepared by then. The slice bounds decide which part is accelerated: the whole
 * clip, a leading part, a trailing part or a middle part. The untouched parts are concatenated
 * back around the accelerated part. A wake lock and the keep-screen-on flag are held across
 * matching lifecycle callbacks.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import audio.video.mixer.video.editor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.FFmpegRunner;

import app.compat.AdConfig;
import app.compat.ProgressCallback;

import app.media.VideoTouchListener;

import range.TrimRange;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.mixer.selection.MixerStorage;

import app.ui.video.ActivityTextAdapter;
import app.ui.video.CompletionListener;
import app.ui.video.ConvertFastClickListener;
import app.ui.video.ConvertFastProgressHandler;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;

import dialog.ConfirmDialog;

import selector.ScreenCallback;

import music.MusicCatalog;

/**
 * The activity is also passed into FFmpegRunner through the AdConfig built in startConversion, and
 * it is the click listener for the edit button registered in onCreate.
 */
@SuppressLint("NewApi")
public class ConvertFastVideoActivity extends ProgressCallback implements View.OnClickListener {
    /**
     * Holds the spinner labels, and startConversion matches the selected label case-insensitively
     * against these same strings. A new label needs a branch in both if-ladders there, or it gets
     * a factor of 0 and an empty audio filter.
     */
    public ArrayList speedOptions;
    public Bundle intentExtras;
    public Button playButton;
    /**
     * Set to false wherever this class pauses the player, always together with showing playButton
     * again.
     */
    public Boolean isPlaying;
    /**
     * Final, so it is assigned in the instance initializer below, which runs before any
     * constructor body.
     */
    public final ConvertFastProgressHandler playbackTicker;
    /**
     * Rebuilt with a new timestamped name at each conversion start and appended as the last ffmpeg
     * argument.
     */
    public String outputPath;
    public String videoPath;
    public VideoView videoView;
    public CheckBox audioCheckBox;
    public LinearLayout seekBarLayout;
    public PowerManager.WakeLock wakeLock;
    public LottieAnimationView loadingAnimation;
    public TextView leftPointer;
    public TextView rightPointer;
    /**
     * start and end are read as milliseconds and truncated to whole seconds before they go into
     * the command.
     */
    public final TrimRange sliceRange = new TrimRange();
    public Spinner speedSpinner;
    public VideoSliceSeekBar sliceSeekBar;
    public TextView toolbarTitle;
    public String videoName;
    /**
     * Copied from videoPath at each conversion start and used as the ffmpeg input.
     */
    public String sourcePath;
    public ImageButton backButton;
    public ImageButton nextButton;
    public RelativeLayout progressView;
    public Menu optionsMenu;

    /**
     * Builds HH:MM:SS with each field zero-padded, and hours are not wrapped. Example: 3725000 ms
     * gives hours 1, minutes 62 % 60 = 2, and seconds (3725000 - 62*60000)/1000 = 5, so
     * "01:02:05". Because of integer division, -1 (an unprepared player) becomes "00:00:00".
     */
    public static String formatTime(int duration) {
        return (duration / 3600000 >= 10 ? "" : "0") + (duration / 3600000) + ":" + ((duration / 60000) % 60 >= 10 ? "" : "0")
                + ((duration / 60000) % 60) + ":" + ((duration - (duration / 60000) * 60000) / 1000 < 10 ? "0"
                + (duration - (duration / 60000) * 60000)
                / 1000 : Integer.valueOf((duration - (duration / 60000) * 60000) / 1000));

    }

    /**
     * Static and given the activity explicitly. It first switches the screen to the progress view
     * and hides the seek bar layout, then builds the command. It needs speedSpinner, sliceRange,
     * audioCheckBox and videoView to be initialised.
     */
    public static void startConversion(ConvertFastVideoActivity convertFastVideoActivity) {
        convertFastVideoActivity.progressView.setVisibility(View.VISIBLE);
        convertFastVideoActivity.seekBarLayout.setVisibility(View.GONE);
        convertFastVideoActivity.loadingAnimation.setAnimation(R.raw.loading_video);
        convertFastVideoActivity.loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        convertFastVideoActivity.loadingAnimation.setVisibility(View.VISIBLE);
        convertFastVideoActivity.loadingAnimation.playAnimation();
        // The loader repeats while the conversion runs.
        convertFastVideoActivity.loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        convertFastVideoActivity.sourcePath = convertFastVideoActivity.videoPath;
        // The month abbreviation is spelled in English whatever the device locale. Names only
        // repeat within the same second, and the -y flag in every command overwrites an existing
        // file.
        convertFastVideoActivity.outputPath = new File(MixerStorage.moviesDir, "FastMotion_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
        String selectedItem = (String) convertFastVideoActivity.speedSpinner.getSelectedItem();
        if (selectedItem != null) {
            // Factor applied to video timestamps (setpts) for the chosen speed-up
            float f = 0.0f;
            if (selectedItem.equalsIgnoreCase("2X")) {
                f = 0.5f;
            } else if (selectedItem.equalsIgnoreCase("3X")) {
                f = 0.33333334f;
            } else if (selectedItem.equalsIgnoreCase("4X")) {
                f = 0.25f;
            } else if (selectedItem.equalsIgnoreCase("5X")) {
                f = 0.2f;
            } else if (selectedItem.equalsIgnoreCase("6X")) {
                f = 0.16666667f;
            } else if (selectedItem.equalsIgnoreCase("7X")) {
                f = 0.14285715f;
            } else if (selectedItem.equalsIgnoreCase("8X")) {
                f = 0.125f;
            } else if (selectedItem.equalsIgnoreCase("9X")) {
                f = 0.11111111f;
            } else if (selectedItem.equalsIgnoreCase("10X")) {
                f = 0.1f;
            }
            // Integer division truncates, so 12999 ms becomes "12". The branch tests below compare
            // these strings, so an end of 30400 ms on a 30900 ms clip still counts as reaching the
            // end, because both give "30".
            String startSeconds = "" + convertFastVideoActivity.sliceRange.start/1000;
            String endSeconds = "" + convertFastVideoActivity.sliceRange.end/1000;
            String durationSeconds = "" + convertFastVideoActivity.videoView.getDuration()/1000;
            // Audio tempo filters chained to match the selected speed
            String audioFilter = "";
            if (convertFastVideoActivity.audioCheckBox.isChecked()) {
                // The atempo factors multiply to the chosen speed (3X is 2.0 x 1.5), each kept within
                // 0.5-2.0, the range every ffmpeg build accepts for one instance.
                if (selectedItem.equalsIgnoreCase("2X")) {
                    audioFilter = "atempo=2.0";
                } else if (selectedItem.equalsIgnoreCase("3X")) {
                    audioFilter = "atempo=2.0,atempo=1.5";
                } else if (selectedItem.equalsIgnoreCase("4X")) {
                    audioFilter = "atempo=2.0,atempo=2.0";
                } else if (selectedItem.equalsIgnoreCase("5X")) {
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=1.25";
                } else if (selectedItem.equalsIgnoreCase("6X")) {
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=1.5";
                } else if (selectedItem.equalsIgnoreCase("7X")) {
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=1.75";
                } else if (selectedItem.equalsIgnoreCase("8X")) {
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=2.0";
                } else if (selectedItem.equalsIgnoreCase("9X")) {
                    // 9X is built as 2.0 x 2.0 x 2.0 x 1.125 = 9, and 10X as 2.0 x 2.0 x 2.0 x
                    // 1.25 = 10.
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.125";
                } else if (selectedItem.equalsIgnoreCase("10X")) {
                    audioFilter = "atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.25";
                }
            }
            Float.parseFloat(durationSeconds);
            String command;
            if (convertFastVideoActivity.audioCheckBox.isChecked()) {
                StringBuilder stringBuilder;
                // The slice covers the whole clip, so no trimming or concatenation is needed. One
                // video filter and one audio filter apply to the full input, and -t caps the
                // output at the source duration in seconds.
                if (startSeconds.equals("0") && endSeconds.equals(durationSeconds)) {
                    stringBuilder = new StringBuilder("-y -ss ").append(startSeconds).append(" -i ");
                    stringBuilder.append(convertFastVideoActivity.sourcePath);
                    stringBuilder.append(" -filter:v setpts=");
                    stringBuilder.append(f);
                    stringBuilder.append("*PTS -filter:a ");
                    stringBuilder.append(audioFilter);
                    stringBuilder.append(" -r 15 -b:v 2500k -strict experimental -t ");
                    stringBuilder.append(durationSeconds);
                    stringBuilder.append(" ");
                    command = stringBuilder.toString();
                } else if (startSeconds.equals("0")) {
                    stringBuilder = new StringBuilder("-y -i ");
                    stringBuilder.append(convertFastVideoActivity.sourcePath).append(" -filter_complex [0:v]trim=0:").append(endSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                    stringBuilder.append(endSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[slowv][v2]concat=n=2:v=1[out1];[0:a]atrim=0:");
                    stringBuilder.append(endSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=").append(endSeconds).append(",asetpts=PTS-STARTPTS[a2];[a1]");
                    stringBuilder.append(audioFilter);
                    stringBuilder.append("[slowa];[slowa][a2]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    command = stringBuilder.toString();
                } else if (endSeconds.equals(durationSeconds)) {
                    stringBuilder = new StringBuilder("-y -i ");
                    stringBuilder.append(convertFastVideoActivity.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                    stringBuilder.append(startSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[v1][slowv]concat=n=2:v=1[out1];[0:a]atrim=0:");
                    stringBuilder.append(startSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=").append(startSeconds).append(",asetpts=PTS-STARTPTS[a2];[a2]");
                    stringBuilder.append(audioFilter);
                    stringBuilder.append("[slowa];[a1][slowa]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    command = stringBuilder.toString();
                } else {
                    stringBuilder = new StringBuilder("-y -i ");
                    stringBuilder.append(convertFastVideoActivity.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=");
                    stringBuilder.append(startSeconds).append(":").append(endSeconds).append(",setpts=PTS-STARTPTS[v2];[0:v]trim=start=");
                    stringBuilder.append(endSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[v1][slowv][v3]concat=n=3:v=1[out1];[0:a]atrim=0:");
                    stringBuilder.append(startSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=").append(startSeconds).append(":");
                    stringBuilder.append(endSeconds).append(",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start=").append(endSeconds).append(",asetpts=PTS-STARTPTS[a3];[a2]");
                    stringBuilder.append(audioFilter);
                    // The audio is joined in two steps: the first piece with the slowed middle
                    // into a4, then a4 with the tail.
                    stringBuilder.append("[slowa];[a1][slowa]concat=v=0:a=1[a4];[a4][a3]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    command = stringBuilder.toString();
                }
                // ffmpeg takes the last bare argument as the output file, so the path must come
                // after all the options.
                command = command + convertFastVideoActivity.outputPath;
            } else {
                // Without audio, -an drops the audio stream and mpeg4 encodes the video. The four
                // branches choose the segments the same way as the audio variants above.
                if (startSeconds.equals("0") && endSeconds.equals(durationSeconds)) {
                    command = "-y -ss " + startSeconds + " -i " + convertFastVideoActivity.sourcePath + " -filter:v setpts=" + f + "*PTS -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental -t " + durationSeconds + " " + convertFastVideoActivity.outputPath;
                } else if (startSeconds.equals("0")) {
                    command = ("-y -i " + convertFastVideoActivity.sourcePath + " -filter_complex [0:v]trim=0:" + endSeconds + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + endSeconds + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*" + f) + "[slowv];[slowv][v2]concat=n=2:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental " + convertFastVideoActivity.outputPath;
                } else if (endSeconds.equals(durationSeconds)) {
                    command = ("-y -i " + convertFastVideoActivity.sourcePath + " -filter_complex [0:v]trim=0:" + startSeconds + ",setpts=PTS-STARTPTS[v1];[0:v]trim=start=" + startSeconds + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*" + f) + "[slowv];[v1][slowv]concat=n=2:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental " + convertFastVideoActivity.outputPath;
                } else {
                    command = ("-y -i " + convertFastVideoActivity.sourcePath + " -filter_complex [0:v]trim=0:" + startSeconds + ",setpts=PTS-STARTPTS[v1];[0:v]trim=" + startSeconds + ":" + endSeconds + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start=" + endSeconds + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*" + f) + "[slowv];[v1][slowv][v3]concat=n=3:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental " + convertFastVideoActivity.outputPath;
                }
            }
            System.gc();
            // The command string is passed whole. The runner receives an AdConfig built with 13
            // and this activity.
            FFmpegRunner.run(command, new AdConfig(13, convertFastVideoActivity));
        } else {
            // A null selection builds no command and only shows this message.
            Toast.makeText(convertFastVideoActivity.getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.fast_activity_convertvideo);
        // onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // It is acquired in onResume and released in onPause. These
        // calls must stay paired, because releasing a reference-counted lock that is not held
        // throws.
        this.wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // The launching intent must carry extras, because getExtras returns null when it has none
        // and the next line would then throw.
        this.intentExtras = getIntent().getExtras();
        this.videoName = this.intentExtras.getString("VideoName");
        this.videoPath = this.intentExtras.getString("VideoPath");
        findViewById(R.id.btn_edit).setOnClickListener(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.playButton = (Button) findViewById(R.id.btn_play);
        this.leftPointer = (TextView) findViewById(R.id.left_pointer);
        this.rightPointer = (TextView) findViewById(R.id.right_pointer);
        this.sliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
        this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
        this.speedSpinner = (Spinner) findViewById(R.id.spinner);
        // The order here is the order shown in the spinner.
        this.speedOptions = new ArrayList();
        this.speedOptions.add("2X");
        this.speedOptions.add("3X");
        this.speedOptions.add("4X");
        this.speedOptions.add("5X");
        this.speedOptions.add("6X");
        this.speedOptions.add("7X");
        this.speedOptions.add("8X");
        this.speedOptions.add("9X");
        this.speedOptions.add("10X");
        ActivityTextAdapter activityTextAdapter = new ActivityTextAdapter(this, this, R.layout.slow_spinneritem, this.speedOptions, 1);
        activityTextAdapter.setDropDownViewResource(R.layout.slow_spinneritem);
        this.speedSpinner.setAdapter(activityTextAdapter);
        // Index 2 selects "4X" as the default speed.
        this.speedSpinner.setSelection(2);
        // Positions the player at 100 ms after loading the path.
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.seekTo(100);
        // The error, completion, touch and prepared listeners each take this activity and a
        // numeric mode argument.
        this.videoView.setOnErrorListener(new PlayerErrorListener(this, 1));
        this.videoView.setOnCompletionListener(new CompletionListener(this, 1));
        this.videoView.setOnTouchListener(new VideoTouchListener(2, this));
        this.videoView.setOnPreparedListener(new PreparedListener(this, 1));
        formatTime(this.videoView.getDuration());
        this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        this.toolbarTitle.setTextColor(Color.WHITE);
        // The back and next buttons share one listener class and are told apart by the second
        // argument, 0 or 1.
        this.backButton.setOnClickListener(new ConvertFastClickListener(this, 0));
        this.nextButton.setOnClickListener(new ConvertFastClickListener(this, 1));
        this.loadingAnimation = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
        this.progressView = (RelativeLayout) findViewById(R.id.lin_progressview);
        this.seekBarLayout = (LinearLayout) findViewById(R.id.liniarseekbar);
        this.progressView.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    {
        // Runs before every constructor body, so isPlaying is non-null and playbackTicker exists
        // before onCreate.
        new Handler();
        this.isPlaying = Boolean.valueOf(false);
        this.playbackTicker = new ConvertFastProgressHandler(this);
    }

    @Override
    public final void onBackPressed() {
        // Playback is paused and the play button restored before the normal back handling, then
        // the activity is finished.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.valueOf(false);
            this.playButton.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The edit button pauses playback and opens CutVideoActivity with the same path and name
        // extras this screen received.
        if (view.getId() == R.id.btn_edit) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.valueOf(false);
                this.playButton.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent(this, CutVideoActivity.class);
            intent.putExtra("VideoPath", this.videoPath);
            intent.putExtra("VideoName", this.videoName);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert, menu);
        // Kept so onOptionsItemSelected can later remove the next action from this menu.
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public final void onDestroy() {
        // Undoes the flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_next) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.valueOf(false);
                this.playButton.setVisibility(View.VISIBLE);
            }
            // Removing the next item stops it from being chosen again while this menu instance
            // lives. The static callback is set before show so the dialog can reach it.
            this.optionsMenu.removeItem(R.id.action_next);
            ConfirmDialog.callback = new ScreenCallback(15, this);
            ConfirmDialog.show(this);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Releases the lock taken in onResume.
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Each resume takes the lock again and resets the static MusicCatalog.alternateThumbs flag
        // before the normal resume handling.
        this.wakeLock.acquire();
        MusicCatalog.alternateThumbs = false;
        super.onResume();
    }
}
