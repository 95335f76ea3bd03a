/*
 * Plays a chosen video and, when the next menu action is taken, cuts the range held in sliceState
 * out of it with an ffmpeg stream-copy command. onCreate reads the source path from the launching
 * intent's extras and wires the player and toolbar buttons to listener objects built with this
 * activity. cutVideo swaps the slice controls for a looping loader, builds the command and hands
 * it to FFmpegRunner. A screen-dim wake lock is held from onResume to onPause, and onResume also
 * sets the shared MusicCatalog.alternateThumbs flag that VideoSliceSeekBar reads when choosing its
 * thumb images.
 */
package audio.video.mixer.video.editor.SlowFastVideo;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import audio.video.mixer.video.editor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.FFmpegRunner;

import app.compat.AdConfig;
import app.compat.ProgressCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.video.CompletionListener;
import app.ui.video.CutClickListener;
import app.ui.video.CutProgressHandler;
import app.ui.video.PlayerErrorListener;
import app.ui.video.PreparedListener;

import music.MusicCatalog;

import app.mixer.selection.MixerStorage;

import range.TrimRange;

import app.media.VideoTouchListener;

@SuppressLint({ "NewApi" })
public class CutVideoActivity extends ProgressCallback {

	public VideoView videoView;
	public Button playButton;
	public PowerManager.WakeLock wakeLock;

	public String videoPath, outputPath, videoName, sourcePath;
	public LottieAnimationView loaderView;
	public LinearLayout progressLayout, sliceLayout;
	public Bundle extras;
	public ImageButton backButton, nextButton;

	public VideoSliceSeekBar seekBar;
	public TextView leftPointerView, rightPointerView;
	public Boolean isPlaying = false;

	public CutVideoActivity() {
		new Handler();
		progressListener = new CutProgressHandler(this);
	}

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

	
    @SuppressLint("InvalidWakeLockTag")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cut_video);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created here but acquired only in onResume, which always follows onCreate, and released
		// in onPause, so the lock is held only while the screen is in the foreground.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		extras = getIntent().getExtras();
		// The extras bundle is used without a null check, so the launching intent must carry one
		// with VideoPath.
		videoName = extras.getString("VideoName");
		videoPath = extras.getString("VideoPath");
		videoView = (VideoView) findViewById(R.id.videoView);
		playButton = (Button) findViewById(R.id.btn_play);
		leftPointerView = (TextView) findViewById(R.id.left_pointer);
		rightPointerView = (TextView) findViewById(R.id.right_pointer);
		seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);

		videoView.setVideoPath(videoPath);
		videoView.seekTo(100);
		videoView.setOnErrorListener(new PlayerErrorListener(this, 3));
		videoView.setOnCompletionListener(new CompletionListener(this, 3));
		videoView.setOnTouchListener(new VideoTouchListener(4, this));
		videoView.setOnPreparedListener(new PreparedListener(this, 3));

		formatDuration(videoView.getDuration());
		this.backButton = (ImageButton) findViewById(R.id.ivBtnBack);
		this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
		TextView textView = (TextView) findViewById(R.id.toolbar_title);
		this.backButton.setOnClickListener(new CutClickListener(this, 0));
		this.nextButton.setOnClickListener(new CutClickListener(this, 1));
		this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
		this.progressLayout = (LinearLayout) findViewById(R.id.lin_progressview);
		this.sliceLayout = (LinearLayout) findViewById(R.id.liniarseekbar);
		this.progressLayout.setVisibility( View.GONE);
	}

	public void cutVideo() {
		this.progressLayout.setVisibility( View.VISIBLE);
		this.sliceLayout.setVisibility( View.GONE);
		this.loaderView.setAnimation( R.raw.loading_video);
		this.loaderView.setScaleType( ImageView.ScaleType.CENTER_INSIDE);
		this.loaderView.setVisibility( View.VISIBLE);
		this.loaderView.playAnimation();
		this.loaderView.setRepeatCount(LottieDrawable.INFINITE);
		this.sourcePath = videoPath;
		// The English locale keeps the MMM month abbreviation the same on every device, and -y in
		// the command lets a run within the same second overwrite the earlier file.
		this.outputPath = new File(MixerStorage.tempDir, "CutVideoTemp_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
		TrimRange range = this.sliceState;
		// Math.ceil returns a double, so these strings read like 12.0, a decimal form ffmpeg
		// accepts for -ss and -t; dividing by 1000 treats the range values as milliseconds.
		String startSeconds = "" +  Math.ceil(  range.start/1000);
		String durationSeconds = "" + Math.ceil((range.end - range.start) / 1000);
		Float.parseFloat( durationSeconds);
		// Stream-copy the selected range into the output file
		StringBuilder stringBuilder = new StringBuilder("-y -ss ").append(startSeconds).append(" -i ");
		// Placing -ss before -i seeks the input, and copying both codecs means nothing is
		// re-encoded; -t caps the output at the duration computed above.
		stringBuilder.append(this.sourcePath).append(" -vcodec copy -acodec copy -t ").append(durationSeconds).append(" ");
		stringBuilder.append( this.outputPath);
		String command = stringBuilder.toString();
		System.gc();
		FFmpegRunner.run(command, new AdConfig(15, this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		CutVideoActivity.this.getMenuInflater().inflate(R.menu.menu_convert, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Playback is paused and the play button shown again before the cut starts; the superclass
		// call still runs for every item.
		if (menuItem.getItemId() == R.id.action_next) {
			Log.e("", "Trim Video Converted");
			if (this.videoView.isPlaying()) {
				this.videoView.pause();
				this.isPlaying = false;
				this.playButton.setVisibility( View.VISIBLE);
			}

			this.cutVideo();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onBackPressed() {
		if (this.videoView.isPlaying()) {
			this.videoView.pause();
		}
		this.finish();
	}

	@Override
	public void onPause() {
		// Must pair with the acquire in onResume; releasing a reference-counted wake lock that is
		// not held throws.
		this.wakeLock.release();
		super.onPause();
	}

	@Override
	public void onResume() {
		this.wakeLock.acquire();
		// Set to true on every resume, so VideoSliceSeekBar draws its cutter_01 and cutter_02
		// images from then on whenever pickCount is 1 or 2.
		MusicCatalog.alternateThumbs = true;
		super.onResume();
	}

	// minutes counts all whole minutes and is shown modulo 60, while seconds is what remains after
	// them: 3,725,000 ms gives hours 1, minutes 62, seconds 5, so 01:02:05. Hours are never
	// wrapped, so 100 hours or more prints three digits, and -1 comes out as 00:00:00.
	public static String formatDuration(int millis) {
		int hours = millis / 3600000;
		int minutes = millis / 60000;
		int seconds = (millis - 60000 * minutes) / 1000;
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(String.valueOf(new StringBuilder().append(hours < 10 ? "0" : "").append(hours).append(":").toString()).concat(minutes % 60 < 10 ? "0" : ""));
		stringBuilder.append(minutes % 60);
		stringBuilder.append(":");
		StringBuilder stringBuilder2 = new StringBuilder();
		stringBuilder2.append(String.valueOf(stringBuilder.toString()));
		if (seconds < 10) {
			stringBuilder2.append("0");
		}
		stringBuilder2.append(seconds);
		return stringBuilder2.toString();
	}

	@Override
	public void onDestroy() {
		this.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public final CutProgressHandler progressListener;

	// Holds the start and end of the chosen range; this class only reads it, in cutVideo.
	public final TrimRange sliceState = new TrimRange();
}
