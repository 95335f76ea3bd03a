/*
 * Shows a chosen video in a player and re-encodes it with FFmpeg so that either the whole clip or
 * one span of it plays slower. onCreate reads the VideoPath and VideoName extras, sets up the
 * player, the speed spinner and the toolbar buttons. Picking the next menu item calls
 * convertVideo. That method reads the spinner label, the trimRange bounds and the audio checkbox,
 * builds one of four filter graphs, splits it into arguments and passes them to RxFFmpegInvoke. A
 * keep-screen-on flag and a dim wake lock follow the activity lifecycle while it is open.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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

import app.compat.ProgressCallback;

import app.media.VideoTouchListener;

import app.mixer.selection.MixerStorage;

import app.ui.video.CompletionListener;
import app.ui.video.ConvertSlowClickListener;
import app.ui.video.ConvertSlowProgressHandler;
import app.ui.video.ActivityTextAdapter;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;
import app.ui.video.SaveResultSubscriber;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import range.TrimRange;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import music.MusicCatalog;

/**
 * Screen that builds and starts the slow-motion encode; it subclasses ProgressCallback, and its
 * helper and SaveResultSubscriber are given this activity.
 */
@SuppressLint("NewApi")
public class ConvertSlowVideoActivity extends ProgressCallback implements View.OnClickListener {

    public TextView leftPointer;
    public TextView rightPointer;
    public VideoSliceSeekBar seekBar;
    public VideoView videoView;
    public Bundle extras;

    /**
     * Input path for the encode, copied from videoPath when convertVideo starts; the same string
     * is later located inside the command text to split it into arguments.
     */
    public String sourcePath;
    public String videoPath;
    public String videoName;
    /**
     * Absolute path of the encode result; set fresh on each convertVideo call and always passed as
     * the final FFmpeg argument.
     */
    public String outputPath;
    /**
     * Tracks whether the preview counts as playing; every pause path below sets it back to FALSE
     * together with showing playButton.
     */
    public Boolean isPlaying;
    /**
     * Raw list of speed labels fed to the spinner; each label must match one of the strings tested
     * in convertVideo, or the speed factor stays 1.0 and no atempo filter is built.
     */
    public ArrayList speedOptions;
    public CheckBox audioCheckBox;
    public ImageButton nextButton;
    public ImageButton backButton;
    public TextView toolbarTitle;
    public Spinner speedSpinner;
    public Button playButton;
    /**
     * Options menu kept from onCreateOptionsMenu so onOptionsItemSelected can remove the next item
     * once conversion starts.
     */
    public Menu menu;
    public PowerManager.WakeLock wakeLock;
    /**
     * Bounds of the span to slow down; convertVideo divides start and end by 1000 and uses them as
     * the seconds values in trim and atrim.
     */
    public final TrimRange trimRange = new TrimRange();

    /**
     * Created in the constructor with this activity and kept for the activity's lifetime.
     */
    public final ConvertSlowProgressHandler helper;

    public RelativeLayout progressView;
    public LinearLayout seekBarLayout;
    public LottieAnimationView loadingAnimation;
    /**
     * Formats milliseconds as HH:MM:SS, e.g. 3,725,000 gives hours 1, minutes 62, seconds
     * (3,725,000 - 3,720,000) / 1000 = 5, printed as "01:02:05".
     */
    public static String formatTime(int millis) {
        int hours = millis / 3600000;
        // minutes is the total count, not the minute field, so seconds is taken from the remainder
        // after whole minutes and only minutes % 60 is printed.
        int minutes = millis / 60000;
        int seconds = (millis - minutes * 60000) / 1000;
        // Hours are padded only below 10 and never wrapped, so 36,000,000 ms prints "10:00:00" and
        // longer values keep growing the first field.
        String pad = hours < 10 ? "0" : "";
        pad += hours;
        String result = pad + ":";

        pad = minutes % 60 < 10 ? "0" : "";
        result += pad;
        result += minutes % 60;
        result += ":";

        pad = seconds < 10 ? "0" : "";
        result += pad;
        result += seconds;

        return result;
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.slow_activity_convertvideo);
        // onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // onResume acquires it and onPause releases it, so
        // those two must stay paired.
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

        Bundle intentExtras = getIntent().getExtras();
        this.extras = intentExtras;
        videoName = intentExtras.getString("VideoName");
        videoPath = this.extras.getString("VideoPath");
        ((Button) findViewById(R.id.btn_edit)).setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.videoView);
        playButton = (Button) findViewById(R.id.btn_play);
        leftPointer = (TextView) findViewById(R.id.left_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);
        seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
        audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
        speedSpinner = (Spinner) findViewById(R.id.spinner);
        // Nine labels from 2X to 10X; the order matters because setSelection below picks by index.
        speedOptions = new ArrayList();
        speedOptions.add("2X");
        speedOptions.add("3X");
        speedOptions.add("4X");
        speedOptions.add("5X");
        speedOptions.add("6X");
        speedOptions.add("7X");
        speedOptions.add("8X");
        speedOptions.add("9X");
        speedOptions.add("10X");
        ActivityTextAdapter activityTextAdapter = new ActivityTextAdapter(this, this, R.layout.slow_spinneritem, speedOptions, 2);
        activityTextAdapter.setDropDownViewResource(R.layout.slow_spinneritem);
        speedSpinner.setAdapter(activityTextAdapter);
        // Index 2 is "4X", so a new screen starts at 4X speed.
        speedSpinner.setSelection(2);
        videoView.setVideoPath(videoPath);
        videoView.seekTo(100);
        videoView.setOnErrorListener(new PlayerErrorListener(this, 2));
        videoView.setOnCompletionListener(new CompletionListener(this, 2));
        videoView.setOnTouchListener(new VideoTouchListener(3, this));
        videoView.setOnPreparedListener(new PreparedListener(this, 2));
        formatTime(videoView.getDuration());
        backButton = (ImageButton) findViewById(R.id.ivBtnBack);
        nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.slowportionvideo));
        toolbarTitle.setTextColor(Color.WHITE);
        backButton.setOnClickListener(new ConvertSlowClickListener(this, 0));
        nextButton.setOnClickListener(new ConvertSlowClickListener(this, 1));
        loadingAnimation = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
        progressView = (RelativeLayout) findViewById(R.id.lin_progressview);
        seekBarLayout = (LinearLayout) findViewById(R.id.liniarseekbar);

        // Hidden until convertVideo shows it and hides the seek bar layout in its place.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }
    /**
     * Starts the loading animation, then turns the spinner label into a PTS multiplier and, when
     * audio is kept, an atempo chain. It turns trimRange into whole-second strings and builds an
     * FFmpeg command for one of four cases. It then splits the command into arguments and hands
     * them to RxFFmpegInvoke; with no selected label it only shows a toast.
     */
    public final void convertVideo() throws IOException {
        progressView.setVisibility(View.VISIBLE);
        seekBarLayout.setVisibility(View.GONE);
        loadingAnimation.setAnimation(R.raw.loading_video);
        loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        // INFINITE repeat keeps the loader looping until something else stops or hides it, since
        // the encode length is not known here.
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        this.sourcePath = videoPath;

        // The English-locale timestamp keeps month abbreviations the same on every device and,
        // down to the second, gives each run its own file name in MixerStorage.moviesDir.
        outputPath = new File(MixerStorage.moviesDir, "SlowMotion_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();

        String selectedItem = (String) speedSpinner.getSelectedItem();
        if (selectedItem != null) {
            // Stays 1.0 when the label matches none of the cases; otherwise setpts multiplies
            // timestamps by f, so at 4X a 5 s span lasts 20 s.
            float f = 1.0f;
            if (selectedItem.equalsIgnoreCase("2X")) {
                f = 2.0f;
            } else if (selectedItem.equalsIgnoreCase("3X")) {
                f = 3.0f;
            } else if (selectedItem.equalsIgnoreCase("4X")) {
                f = 4.0f;
            } else if (selectedItem.equalsIgnoreCase("5X")) {
                f = 5.0f;
            } else if (selectedItem.equalsIgnoreCase("6X")) {
                f = 6.0f;
            } else if (selectedItem.equalsIgnoreCase("7X")) {
                f = 7.0f;
            } else if (selectedItem.equalsIgnoreCase("8X")) {
                f = 8.0f;
            } else if (selectedItem.equalsIgnoreCase("9X")) {
                f = 9.0f;
            } else if (selectedItem.equalsIgnoreCase("10X")) {
                f = 10.0f;
            }
            TrimRange range = this.trimRange;
            // The bounds become text, and the branch choice below compares that text, not numbers:
            // start must read exactly "0", and end must equal durationSeconds.
            String startSeconds = range.start / 1000 + "";
            String endSeconds = range.end / 1000 + "";
            // VideoView.getDuration returns int milliseconds, so this truncates: a 12,800 ms clip
            // gives "12", and an end of 12,000 ms also gives "12", so the span counts as reaching
            // the end.
            String durationSeconds = (this.videoView.getDuration() / 1000) + "";
            String audioFilter;
            // The atempo factors multiply to one over the chosen speed (3X is 0.5 x 0.6666667), each
            // kept within 0.5-2.0, the range every ffmpeg build accepts for one instance. Any other
            // label leaves the filter empty.
            if (this.audioCheckBox.isChecked()) {
                if (!selectedItem.equalsIgnoreCase("2X")) {
                    if (!selectedItem.equalsIgnoreCase("3X")) {
                        if (!selectedItem.equalsIgnoreCase("4X")) {
                            if (!selectedItem.equalsIgnoreCase("5X")) {
                                if (!selectedItem.equalsIgnoreCase("6X")) {
                                    if (!selectedItem.equalsIgnoreCase("7X")) {
                                        if (!selectedItem.equalsIgnoreCase("8X")) {
                                            if (!selectedItem.equalsIgnoreCase("9X")) {
                                                if (selectedItem.equalsIgnoreCase("10X")) {
                                                    audioFilter = "atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8";
                                                } else {
                                                    audioFilter = "";
                                                }
                                            } else {
                                                audioFilter = "atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8888889";
                                            }
                                        } else {
                                            audioFilter = "atempo=0.5,atempo=0.5,atempo=0.5";
                                        }
                                    } else {
                                        audioFilter = "atempo=0.5,atempo=0.5,atempo=0.5714286";
                                    }
                                } else {
                                    audioFilter = "atempo=0.5,atempo=0.5,atempo=0.6666667";
                                }
                            } else {
                                audioFilter = "atempo=0.5,atempo=0.5,atempo=0.8";
                            }
                        } else {
                            audioFilter = "atempo=0.5,atempo=0.5";
                        }
                    } else {
                        audioFilter = "atempo=0.5,atempo=0.6666667";
                    }
                } else {
                    audioFilter = "atempo=0.5";
                }
            } else {
                audioFilter = "";
            }
            Float.parseFloat(durationSeconds);
            StringBuilder stringBuilder;
            String audioStr;
            // Both audio and silent paths choose the same way: the whole clip, the span from 0,
            // the span to the end, or a middle span cut into three pieces.
            if (this.audioCheckBox.isChecked()) {
                // Whole clip: a single -filter:v setpts and -filter:a atempo slow everything, with
                // no trim or concat.
                if (startSeconds.equals("0") && endSeconds.equals(durationSeconds)) {
                    stringBuilder = new StringBuilder("-y -ss ").append(startSeconds).append(" -i ");
                    stringBuilder.append(sourcePath);
                    stringBuilder.append(" -filter:v setpts=");
                    stringBuilder.append(f);

                    stringBuilder.append("*PTS");
                    stringBuilder.append(" -filter:a ");
                    stringBuilder.append(audioFilter).append(" -r 15 -b:v 2500k -strict experimental ");
                } else {
                    audioStr = audioFilter;
                    // Span starts at 0: [v1] is 0..end and is slowed, [v2] is end..EOF at normal
                    // speed, and the two are joined in that order.
                    if (startSeconds.equals("0")) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("-y -i ");
                        // Example with end "5" and f 4.0: trim=0:5 gives 5 s that PTS*4.0
                        // stretches to 20 s, then trim=start=5 follows; each piece's
                        // setpts=PTS-STARTPTS restarts it at zero so concat can join them.
                        stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(endSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                        stringBuilder.append(endSeconds);
                        stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*");
                        stringBuilder.append(f);
                        stringBuilder.append("[slowv];[slowv][v2]concat=n=2:v=1[out1];[0:a]atrim=0:");
                        stringBuilder.append(endSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=").append(endSeconds).append(",asetpts=PTS-STARTPTS[a2];[a1]");
                        stringBuilder.append(audioStr);
                        stringBuilder.append("[slowa];[slowa][a2]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    } else if (endSeconds.equals(durationSeconds)) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("-y -i ");
                        stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                        stringBuilder.append(startSeconds);
                        stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*");
                        stringBuilder.append(f);
                        stringBuilder.append("[slowv];[v1][slowv]concat=n=2:v=1[out1];[0:a]atrim=0:");
                        stringBuilder.append(startSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=").append(startSeconds).append(",asetpts=PTS-STARTPTS[a2];[a2]");
                        stringBuilder.append(audioStr);
                        stringBuilder.append("[slowa];[a1][slowa]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("-y -i ");
                        stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=");
                        stringBuilder.append(startSeconds).append(":").append(endSeconds).append(",setpts=PTS-STARTPTS[v2];[0:v]trim=start=");
                        stringBuilder.append(endSeconds);
                        stringBuilder.append(",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*");
                        stringBuilder.append(f);
                        stringBuilder.append("[slowv];[v1][slowv][v3]concat=n=3:v=1[out1];[0:a]atrim=0:");
                        stringBuilder.append(startSeconds).append(",asetpts=PTS-STARTPTS[a1];[0:a]atrim=").append(startSeconds).append(":");
                        // Audio is cut at the same start and end seconds as the video, so each
                        // slowed audio piece lines up with its slowed video piece.
                        stringBuilder.append(endSeconds).append(",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start=").append(endSeconds).append(",asetpts=PTS-STARTPTS[a3];[a2]");
                        stringBuilder.append(audioStr);
                        // Audio pieces are joined in two steps, [a1] with [slowa] into [a4], then
                        // [a4] with [a3], giving the same order as the three-piece video concat.
                        stringBuilder.append("[slowa];[a1][slowa]concat=v=0:a=1[a4];[a4][a3]concat=v=0:a=1[out2] -map [out1] -map [out2] -r 15 -b:v 2500k -strict experimental ");
                    }
                }
            } else {
                // Silent path: the same four cases with video only; -an drops the audio stream, so
                // no atempo chain is needed and the video is encoded with mpeg4.
                if (startSeconds.equals("0") && endSeconds.equals(durationSeconds)) {
                    stringBuilder = new StringBuilder("-y -ss ").append(startSeconds).append(" -i ");
                    stringBuilder.append(sourcePath);
                    stringBuilder.append(" -filter:v setpts=");
                    stringBuilder.append(f);
                    stringBuilder.append("*PTS -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental ");
                } else if (startSeconds.equals("0")) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("-y -i ");
                    stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(endSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                    stringBuilder.append(endSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[slowv][v2]concat=n=2:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental ");
                } else if (endSeconds.equals(durationSeconds)) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("-y -i ");
                    stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=start=");
                    stringBuilder.append(startSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[v1][slowv]concat=n=2:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental ");
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("-y -i ");
                    stringBuilder.append(this.sourcePath).append(" -filter_complex [0:v]trim=0:").append(startSeconds).append(",setpts=PTS-STARTPTS[v1];[0:v]trim=");
                    stringBuilder.append(startSeconds).append(":").append(endSeconds).append(",setpts=PTS-STARTPTS[v2];[0:v]trim=start=");
                    stringBuilder.append(endSeconds);
                    stringBuilder.append(",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*");
                    stringBuilder.append(f);
                    stringBuilder.append("[slowv];[v1][slowv][v3]concat=n=3:v=1[out] -map [out] -an -r 15 -ab 128k -vcodec mpeg4 -b:v 2500k -sample_fmt s16 -strict experimental ");
                }
            }
            // Every command ends with the output file
            String command = stringBuilder.toString();
            // The command is split on spaces, but the source path may itself contain spaces, so
            // the path is cut out by position. The text after the first " -i " up to the path's
            // length is the path, since every branch puts sourcePath right there.
            int inputStart = command.indexOf(" -i ") + 4;
            int inputEnd = inputStart + this.sourcePath.length();
            ArrayList<String> commandArgs = new ArrayList<>();
            // Example: "-y -ss 0 -i /x/my clip.mp4 -filter:v ..." gives -y, -ss, 0, -i, then
            // "/x/my clip.mp4" as one argument, then the split remainder. trim drops the trailing
            // space every command ends with, so no empty argument is produced.
            for (String part : command.substring(0, inputStart).trim().split(" ")) {
                commandArgs.add(part);
            }
            commandArgs.add(this.sourcePath);
            // The split is safe only because none of the filter strings or options built above
            // contain spaces; any new option text with a space inside one value would break into
            // separate arguments.
            for (String part : command.substring(inputEnd).trim().split(" ")) {
                commandArgs.add(part);
            }
            // Added as its own element, not through the text, so an output path with spaces stays
            // one argument.
            commandArgs.add(this.outputPath);
            System.gc();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Opens the source through a file Uri just to read its duration metadata.
            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(new File(this.sourcePath)));

            // Long.parseLong throws NumberFormatException if the
            // key is missing, after the loading view is already showing.
            long durationMillis = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Long.parseLong(endSeconds);
            Long.parseLong(startSeconds);

            TimeUnit.MILLISECONDS.toSeconds(durationMillis);
            // Frees the retriever's native resources; it is not used after the duration is read.
            mediaMetadataRetriever.release();
            String[] split = commandArgs.toArray(new String[0]);
            // Passes the finished argument array to RxFFmpegInvoke and delivers its events to a
            // SaveResultSubscriber tied to this activity.
            RxFFmpegInvoke.getInstance().runCommandRxJava(split).subscribe(new SaveResultSubscriber(this, 1));
        } else {
            // Reached only when the spinner has no selected item; no command is built or run.
            Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    /**
     * Starts with isPlaying FALSE and creates helper here, before onCreate, so it exists once the
     * activity does.
     */
    public ConvertSlowVideoActivity() {
        new Handler();
        this.isPlaying = Boolean.FALSE;
        helper = new ConvertSlowProgressHandler(this);
    }

    @Override
    public final void onBackPressed() {
        // Pauses a running preview and shows the play button before the default back handling and
        // finish end the screen.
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
        // Only the edit button is routed here; the toolbar buttons use their own
        // ConvertSlowClickListener instances.
        if (view.getId() != R.id.btn_edit) {
            return;
        }
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.isPlaying = Boolean.FALSE;
            this.playButton.setVisibility(View.VISIBLE);
        }
        // Hands the same VideoPath and VideoName keys that onCreate read on to CutVideoActivity,
        // after pausing playback so it does not keep running underneath.
        Intent intent = new Intent(this, CutVideoActivity.class);
        intent.putExtra("VideoPath", this.videoPath);
        intent.putExtra("VideoName", this.videoName);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu optionsMenu) {
        getMenuInflater().inflate(R.menu.menu_convert, optionsMenu);
        // Kept so the next item can be removed later; returning true makes the menu show.
        this.menu = optionsMenu;
        return true;
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Pauses playback first so the preview stops while the encode starts.
        if (menuItem.getItemId() == R.id.action_next) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.isPlaying = Boolean.FALSE;
                this.playButton.setVisibility(View.VISIBLE);
            }
            // Removing the item stops the menu from starting a second conversion on this screen.
            this.menu.removeItem(R.id.action_next);
            try {
                convertVideo();
            } catch (IOException e) {
                // convertVideo declares IOException; it is rethrown unchecked here because this
                // override cannot throw it.
                throw new RuntimeException(e);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // WakeLock.release throws if the lock is not held, so this depends on onResume having
        // acquired it first.
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        this.wakeLock.acquire();
        MusicCatalog.alternateThumbs = false;
        super.onResume();
    }

}
