/*
 * Lets the user crop and trim the video named by the intent's "VideoPath" extra. onCreate builds
 * an ExoPlayer, hands it to the CropVideoView and a PlayerController, and passes the container's
 * width, height and rotation to the crop view. The activity is the controller's listener:
 * onFirstTimeUpdate sets up the two-thumb range bar over the whole clip, and onProgressUpdate
 * moves a cursor and pauses at the right thumb. togglePlayback starts play from the left thumb or
 * pauses. onStart, onStop and onDestroy resume, pause and release the player. Buttons and
 * aspect-ratio entries route to CropClickListener.
 */
package audio.video.mixer.video.editor.VideoCutter;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenRunnable;
import androidx.appcompat.widget.AppCompatImageView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoCutter.cropview.window.CropVideoView;
import audio.video.mixer.video.editor.VideoCutter.view.ProgressView;
import audio.video.mixer.video.editor.VideoCutter.view.VideoSliceSeekBarH;

import com.airbnb.lottie.LottieAnimationView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.compat.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import player.PlayerCallback;
import player.PlayerController;

import seekbar.SeekBarChangeListener;

import app.crop.CropClickListener;

import app.mixer.selection.MixerStorage;

public class VideoCropActivity extends ProgressCallback
    implements PlayerCallback, SeekBarChangeListener {
  /**
   * Its value is 0, the same as Activity.RESULT_CANCELED.
   */
  public static final int resultCanceled = 0;
  /**
   * togglePlayback sets this to the new play state, so onStart resumes only if the user left the
   * clip playing.
   */
  public boolean playOnStart = false;
  public String videoPath;
  /**
   * Built from an absolute File path, so it is never empty; only videoPath can trigger the early
   * exit in onCreate.
   */
  public String outputPath;
  public CropVideoView cropView;
  public AppCompatImageView playButton;
  public AppCompatImageView aspectRatioButton;
  public VideoSliceSeekBarH seekBar;
  public TextView progressText;
  public TextView durationText;
  public AppCompatImageView doneButton;
  public StringBuilder formatBuilder;
  /**
   * Writes into formatBuilder using the device's default locale.
   */
  public Formatter formatter;
  /**
   * Starts false; toggleAspectMenu flips it on each call.
   */
  public boolean aspectMenuVisible = false;
  public View aspectMenu;
  public TextView customAspectText;
  public TextView squareAspectText;
  public TextView portraitAspectText;
  public TextView landscapeAspectText;
  public TextView aspect43Text;
  public TextView aspect169Text;
  /**
   * Stays null when the input file is missing; onStop and onDestroy check for that.
   */
  public PlayerController player;


  public RelativeLayout progressLayout;
  public LottieAnimationView loaderView;


  /**
   * Showing slides the menu to its laid-out position and fades it in with a decelerating curve.
   * Hiding pushes it down 400 dp and fades it out with an accelerating curve. The dp value is
   * converted with the system display density; for example, a density of 2.0 gives 800 px.
   */
  public static void toggleAspectMenu(VideoCropActivity activity) {
    activity.aspectMenuVisible = !activity.aspectMenuVisible;
    BaseInterpolator interpolator =
        activity.aspectMenuVisible ? new DecelerateInterpolator() : new AccelerateInterpolator();
    float yTranslation =
        activity.aspectMenuVisible ? 0f : ((float) 400) * Resources.getSystem().getDisplayMetrics().density;
    float alpha = activity.aspectMenuVisible ? 1f : 0f;
    activity.aspectMenu.animate()
        .translationY(yTranslation)
        .alpha(alpha)
        .setInterpolator(interpolator)
        .start();
  }

  public final void togglePlayback() {
    // Records the state after the toggle, which onStart reads later.
    playOnStart = !player.player.getPlayWhenReady();
    boolean isPlaying = player.player.getPlayWhenReady();
    // Playing branch: pause, stop the progress runnable, free the thumbs, hide the cursor and show
    // the play icon.
    if (isPlaying) {
      // Flip play-when-ready; progress updates stop once paused
      boolean playWhenReady = !player.player.getPlayWhenReady();
      player.player.setPlayWhenReady(playWhenReady);
      if (!playWhenReady) {
        ScreenRunnable progressUpdater = player.progressUpdater;
        if (progressUpdater != null) {
          player.handler.removeCallbacks(progressUpdater);
        }
      }
      seekBar.setSliceBlocked(false);
      seekBar.showCursor = false;
      seekBar.invalidate();
      playButton.setImageResource(R.drawable.ic_play);
    } else {
      // Paused branch: playback always restarts at the left thumb, not where it stopped.
      long leftProgress = seekBar.getLeftProgress();
      SimpleExoPlayer simplePlayer = player.player;
      // Range-bar values and player positions share the player's millisecond units, because the
      // bar's maximum is the duration the player reports.
      simplePlayer.seekTo(simplePlayer.getCurrentWindowIndex(), leftProgress);
      boolean playWhenReady = !player.player.getPlayWhenReady();
      player.player.setPlayWhenReady(playWhenReady);
      if (!playWhenReady) {
        ScreenRunnable progressUpdater = player.progressUpdater;
        if (progressUpdater != null) {
          player.handler.removeCallbacks(progressUpdater);
        }
      }
      // Puts the cursor on the left thumb right away, before the first progress update arrives.
      long thumbProgress = seekBar.getLeftProgress();
      seekBar.showCursor = true;
      seekBar.cursorPosition = seekBar.valueToPixel(thumbProgress);
      seekBar.invalidate();
      playButton.setImageResource(R.drawable.ic_pause);
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crop_trim_activity_crop);
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());
    Bundle bundle = this.getIntent().getExtras();
    // If there are no extras, videoPath becomes null and the emptiness check below catches it.
    videoPath = bundle == null ? null : bundle.getString("VideoPath");
    outputPath = new File(MixerStorage.moviesDir,
            "CutandTrim_" +
                    new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                            Locale.ENGLISH).format(new Date()) +
                    ".mp4").getAbsolutePath();

    // Cancels before any view is looked up, so nothing below runs on a bad path.
    if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(outputPath)) {
      Toast.makeText(this, "input and output paths must be valid and not null", Toast.LENGTH_SHORT)
          .show();
      setResult(resultCanceled);
      finish();
      return;
    }

    cropView = findViewById(R.id.cropVideoView);
    playButton = findViewById(R.id.ivPlay);
    aspectRatioButton = findViewById(R.id.ivAspectRatio);
    doneButton = findViewById(R.id.ivDone);
    progressText = findViewById(R.id.tvProgress);
    durationText = findViewById(R.id.tvDuration);
    seekBar = findViewById(R.id.tmbProgress);
    aspectMenu = findViewById(R.id.aspectMenu);
    customAspectText = findViewById(R.id.tvAspectCustom);
    squareAspectText = findViewById(R.id.tvAspectSquare);
    portraitAspectText = findViewById(R.id.tvAspectPortrait);
    landscapeAspectText = findViewById(R.id.tvAspectLandscape);
    aspect43Text = findViewById(R.id.tvAspect4by3);
    aspect169Text = findViewById(R.id.tvAspect16by9);
    ProgressView progressView = findViewById(R.id.pbCropProgress);
    TextView progressTextView = findViewById(R.id.tvCropProgress);

    playButton.setOnClickListener(new CropClickListener(this, 0));
    aspectRatioButton.setOnClickListener(new CropClickListener(this, 1));
    customAspectText.setOnClickListener(new CropClickListener(this, 2));
    squareAspectText.setOnClickListener(new CropClickListener(this, 3));
    portraitAspectText.setOnClickListener(new CropClickListener(this, 4));
    landscapeAspectText.setOnClickListener(new CropClickListener(this, 5));
    aspect43Text.setOnClickListener(new CropClickListener(this, 6));
    aspect169Text.setOnClickListener(new CropClickListener(this, 7));
    doneButton.setOnClickListener(new CropClickListener(this, 8));

    // finish() does not return from onCreate, so the overlay views at the end are still bound.
    // player stays null in that case.
    if (!new File(videoPath).exists()) {
      Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
      setResult(resultCanceled);
      finish();
    } else {
      PlayerController controller = new PlayerController();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
      DefaultLoadControl loadControl = new DefaultLoadControl();
      DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
      Looper looper = Looper.myLooper();
      // The player runs on this thread's looper, or on the main looper if this thread has none,
      // and its callbacks arrive there.
      Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
      // Shared bandwidth meter, seeded with estimates for the device's country
      DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
      SimpleExoPlayer simplePlayer = new SimpleExoPlayer.Builder(this, renderersFactory)
          .setTrackSelector(trackSelector).setLoadControl(loadControl)
          .setBandwidthMeter(bandwidthMeter).setLooper(playerLooper).build();
      controller.player = simplePlayer;
      // The clip loops on its own; onProgressUpdate is what stops playback at the right thumb.
      simplePlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
      simplePlayer.addListener(controller);
      // Created on the current thread; the controller's progress runnable is posted and removed
      // through it.
      controller.handler = new Handler();
      player = controller;
      cropView.setPlayer(simplePlayer);

      // "ExoPlayer/<version> (Linux;Android <release>) ExoPlayerLib/<library version>"
      String userAgent = Util.getUserAgent(this, "ExoPlayer");
      DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
      DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
      // A plain file path parses to a URI without a scheme, which DefaultDataSourceFactory reads
      // as a local file.
      Uri uri = Uri.parse(videoPath);
      MediaSource mediaInput = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors)
          .createMediaSource(MediaItem.fromUri(uri));
      simplePlayer.setMediaSource(mediaInput);
      // Loading starts asynchronously; the duration only becomes known later, through
      // onFirstTimeUpdate.
      simplePlayer.prepare();
      player.listener = this;

      // Width, height and rotation come from container metadata. A missing key counts as 0: no
      // rotation, and a size the crop view leaves alone.
      MediaMetadataRetriever metaData = new MediaMetadataRetriever();
      metaData.setDataSource(new File(videoPath).getAbsolutePath());
      String widthText = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
      int videoWidth = TextUtils.isEmpty(widthText) ? 0 : Integer.parseInt(widthText);
      String heightText = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
      int videoHeight = TextUtils.isEmpty(heightText) ? 0 : Integer.parseInt(heightText);
      String rotationText = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      int videoRotation = TextUtils.isEmpty(rotationText) ? 0 : Integer.parseInt(rotationText);
      // The catch is needed because release is declared to throw IOException.
      try {
        metaData.release();
      } catch (IOException e) {
        e.printStackTrace();
      }

      // Values are stored as the metadata gives them. For example, a clip stored as 1920 by 1080
      // with rotation 90 passes exactly those three numbers, and the crop view interprets them.
      cropView.videoWidth = videoWidth;
      cropView.videoHeight = videoHeight;
      cropView.videoRotation = videoRotation;
    }

    loaderView = findViewById(R.id.download_loader_view_album);
    progressLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
    // Hidden until a crop starts.
    progressLayout.setVisibility(View.GONE);
  }

  @Override public final void onStart() {
    super.onStart();
    // False until togglePlayback has run, so the first start does not autoplay.
    if (playOnStart) player.player.setPlayWhenReady(true);
  }

  @Override public final void onStop() {
    super.onStop();
    PlayerController controller = player;
    // No player was built when the file was missing.
    if (controller == null) return;
    // playOnStart is left untouched, so the next onStart can resume playback.
    controller.player.setPlayWhenReady(false);
    ScreenRunnable progressUpdater = controller.progressUpdater;
    if (progressUpdater != null) {
      controller.handler.removeCallbacks(progressUpdater);
    }
  }

  @Override public final void onDestroy() {
    // The player's threads and buffers go with the screen.
    if (player != null) {
      // Stops pending progress callbacks before the player they would query is released.
      player.handler.removeCallbacks(player.progressUpdater);
      player.player.release();
    }
    super.onDestroy();
  }

  /**
   * The duration is known: the range bar spans the whole clip and reports its thumbs here. Posted,
   * so the bar has been laid out and has its width when the thumbs are placed.
   */
  @Override public final void onFirstTimeUpdate(long duration, long currentPosition) {
    seekBar.post(() -> {
      seekBar.setSeekBarChangeListener(this);
      // Thumbs start at the clip's ends, for example 0 and 15000 for a 15 s clip. A minimum gap of
      // 0 lets the thumbs meet.
      seekBar.setMaxValue(duration);
      seekBar.setLeftProgress(0);
      seekBar.setRightProgress(duration);
      seekBar.setProgressMinDiff(0);
    });
  }

  /**
   * While playing, the cursor follows the player and the thumbs are held; at the right thumb the
   * playback pauses.
   */
  @Override public final void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
    // A paused player moves neither the cursor nor the thumbs.
    if (!player.player.getPlayWhenReady()) return;
    // For example, with thumbs at 2000 and 5000, a position of 5010 pauses playback through
    // togglePlayback, and the next play seeks back to 2000.
    if (currentPosition >= seekBar.getRightProgress()) {
      togglePlayback();
      return;
    }
    // Thumbs are locked while playing; togglePlayback unlocks them when it pauses.
    seekBar.setSliceBlocked(true);
    seekBar.showCursor = true;
    seekBar.cursorPosition = seekBar.valueToPixel(currentPosition);
    seekBar.invalidate();
  }
}
