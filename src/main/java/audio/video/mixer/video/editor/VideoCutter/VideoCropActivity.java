package audio.video.mixer.video.editor.VideoCutter;

import common.DefaultClock;
import common.StringHelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.i_2;
import androidx.activity.result.c_2;
import androidx.appcompat.widget.AppCompatImageView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoCutter.cropview.window.CropVideoView;
import audio.video.mixer.video.editor.VideoCutter.view.ProgressView;
import audio.video.mixer.video.editor.VideoCutter.view.VideoSliceSeekBarH;

import com.airbnb.lottie.LottieAnimationView;

import engine.FocusManager;
import engine.PlaybackState;
import engine.TrackSelectorFactory;
import engine.SimplePlayer;
import engine.MediaTimeline;
import engine.TimelineConstants;
import engine.PlayerInternals;
import engine.PlayerFactory;

import analytics.AnalyticsCollector;
import analytics.PeriodInfo;

import app.compat.ProgressCallback;

import extractor.DefaultExtractors;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import selection.AllocatorFactory;

import bandwidth.BandwidthMeter;

import tracks.SelectionResult;

import util.ClockProvider;

import util.Constants;

import player.PlayerCallback;
import player.PlayerController;

import crop.CropProgressListener;

import app.crop.CropClickListener;

import app.mixer.selection.MixerStorage;

import source.FileMediaInput;
import source.MediaInput;
import source.PeriodId;
import source.TrackGroups;

/**
 * Crop-and-trim screen. It previews the video through its own player, lets the user pick an aspect
 * ratio, and targets a timestamped .mp4 under MixerStorage.moviesDir.
 */
public class VideoCropActivity extends ProgressCallback
    implements PlayerCallback, CropProgressListener {
  public static final int resultCanceled = 0;
  public boolean playOnStart = false;
  public String videoPath;
  public String outputPath;
  public CropVideoView cropView;
  public AppCompatImageView playButton;
  public AppCompatImageView aspectRatioButton;
  public VideoSliceSeekBarH seekBar;
  public TextView progressText;
  public TextView durationText;
  public AppCompatImageView doneButton;
  public StringBuilder formatBuilder;
  public Formatter formatter;
  public boolean aspectMenuVisible = false;
  public View aspectMenu;
  public TextView customAspectText;
  public TextView aspect169Text;
  public TextView portraitAspectText;
  public TextView landscapeAspectText;
  public TextView aspect43Text;
  public TextView aspect169TextOther;
  public PlayerController player;


  public RelativeLayout progressLayout;
  public LottieAnimationView loaderView;


  /**
   * When shown, the menu decelerates to its rest position at full opacity. When hidden, it
   * accelerates 400 dp downward and fades out, e.g. 400 × 2.0 = 800 px on a density-2 screen.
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
    // Stores the state after this toggle, so onStart resumes only if the user left the video
    // playing.
    playOnStart = !player.player.getPlayWhenReady();
    boolean isPlaying = player.player.getPlayWhenReady();
    if (isPlaying) {
      // Flip play-when-ready; progress updates stop once paused
      boolean playWhenReady = !player.player.getPlayWhenReady();
      player.player.setPlayWhenReady(playWhenReady);
      if (!playWhenReady) {
        i_2 progressUpdater = player.progressUpdater;
        if (progressUpdater != null) {
          player.handler.removeCallbacks(progressUpdater);
        }
      }
      // Once paused, the slice handles can move again and the playback thumb is hidden.
      seekBar.setSliceBlocked(false);
      seekBar.showVideoThumb = false;
      seekBar.invalidate();
      playButton.setImageResource(R.drawable.ic_play);
    } else {
      // Playback always restarts from the left edge of the slice, not from where it was paused.
      long leftProgress = seekBar.getLeftProgress();
      SimplePlayer simplePlayer = player.player;
      simplePlayer.seekTo(simplePlayer.getCurrentWindowIndex(), leftProgress);
      boolean playWhenReady = !player.player.getPlayWhenReady();
      player.player.setPlayWhenReady(playWhenReady);
      if (!playWhenReady) {
        i_2 progressUpdater = player.progressUpdater;
        if (progressUpdater != null) {
          player.handler.removeCallbacks(progressUpdater);
        }
      }
      // The thumb is drawn at the slice start, matching the seek above.
      long thumbProgress = seekBar.getLeftProgress();
      seekBar.showVideoThumb = true;
      seekBar.videoThumbPosition = seekBar.progressToPosition(thumbProgress);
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
    videoPath = bundle.getString("VideoPath");
    outputPath = new File(MixerStorage.moviesDir,
            "CutandTrim_" +
                    new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                            Locale.ENGLISH).format(new Date()) +
                    ".mp4").getAbsolutePath();

    if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(outputPath)) {
      Toast.makeText(this, "input and output paths must be valid and not null", Toast.LENGTH_SHORT)
          .show();
      setResult(resultCanceled);
      finish();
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
    aspect169Text = findViewById(R.id.tvAspectSquare);
    portraitAspectText = findViewById(R.id.tvAspectPortrait);
    landscapeAspectText = findViewById(R.id.tvAspectLandscape);
    aspect43Text = findViewById(R.id.tvAspect4by3);
    aspect169TextOther = findViewById(R.id.tvAspect16by9);
    ProgressView progressView = findViewById(R.id.pbCropProgress);
    TextView progressTextView = findViewById(R.id.tvCropProgress);

    playButton.setOnClickListener(new CropClickListener(this, 0));
    aspectRatioButton.setOnClickListener(new CropClickListener(this, 1));
    customAspectText.setOnClickListener(new CropClickListener(this, 2));
    aspect169Text.setOnClickListener(new CropClickListener(this, 3));
    portraitAspectText.setOnClickListener(new CropClickListener(this, 4));
    landscapeAspectText.setOnClickListener(new CropClickListener(this, 5));
    aspect43Text.setOnClickListener(new CropClickListener(this, 6));
    aspect169TextOther.setOnClickListener(new CropClickListener(this, 7));
    doneButton.setOnClickListener(new CropClickListener(this, 8));

    // The player and the crop dimensions are set up only when the input file exists.
    if (!new File(videoPath).exists()) {
      Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
      setResult(resultCanceled);
      finish();
    } else {
      PlayerController controller = new PlayerController();
      Object existingMeter = BandwidthMeter.instance;
      SparseArray emptyEstimates = new SparseArray<>();
      DefaultClock clock = ClockProvider.defaultClock;
      new BandwidthMeter(null, emptyEstimates, 2000, clock, false);
      DefaultClock selectionClock = new DefaultClock();
      AllocatorFactory trackSelector = new AllocatorFactory(selectionClock);
      TrackSelectorFactory loadControl = new TrackSelectorFactory();
      PlayerFactory renderersFactory = new PlayerFactory(this);
      int sdkInt = Constants.sdkInt;
      Looper looper = Looper.myLooper();
      // The player is bound to this thread's looper, or to the main looper when the thread has
      // none.
      Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
      AnalyticsCollector analyticsCollector = new AnalyticsCollector();
      BandwidthMeter bandwidthMeter;
      // Shared bandwidth meter, seeded with estimates for the device's country
      synchronized (BandwidthMeter.class) {
        if (BandwidthMeter.instance == null) {
          Context applicationContext = getApplicationContext();
          TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
          String country;
          String countryCode;
          // The country comes from the mobile network when it reports one, and otherwise from the
          // default locale. Upper-casing with Locale.US keeps the lookup key independent of the
          // device language.
          if (telephonyManager != null) {
            countryCode = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(countryCode)) {
              if (countryCode != null) {
                countryCode = countryCode.toUpperCase(Locale.US);
              }
            } else {
              country = Locale.getDefault().getCountry();
              countryCode = country != null ? country.toUpperCase(Locale.US) : country;
            }
          } else {
            country = Locale.getDefault().getCountry();
            countryCode = country != null ? country.toUpperCase(Locale.US) : country;
          }
          int[] groups = (int[]) BandwidthMeter.countryGroups.get(countryCode);
          // A country missing from the table uses group 2 for all four estimate tables.
          if (groups == null) {
            groups = new int[]{2, 2, 2, 2};
          }
          SparseArray estimates = new SparseArray<>(6);
          estimates.append(0, 1000000L);
          long[] wifiEstimates = BandwidthMeter.wifiEstimates;
          estimates.append(2, wifiEstimates[groups[0]]);
          estimates.append(3, BandwidthMeter.estimates2g[groups[1]]);
          estimates.append(4, BandwidthMeter.estimates3g[groups[2]]);
          estimates.append(5, BandwidthMeter.estimates4g[groups[3]]);
          estimates.append(7, wifiEstimates[groups[0]]);
          estimates.append(9, wifiEstimates[groups[0]]);
          BandwidthMeter.instance = new BandwidthMeter(applicationContext, estimates, 2000, clock, true);
        }
        // The first meter built is shared. Later calls reuse it without reading the country again.
        bandwidthMeter = BandwidthMeter.instance;
      }
      SimplePlayer simplePlayer = new SimplePlayer(this, renderersFactory, trackSelector, loadControl,
          bandwidthMeter, analyticsCollector, playerLooper);
      controller.player = simplePlayer;
      simplePlayer.setRepeatMode(1);
      simplePlayer.addListener(controller);
      // Created on this thread. progressUpdater callbacks are removed from it whenever playback
      // pauses or stops.
      controller.handler = new Handler();
      player = controller;
      cropView.setPlayer(simplePlayer);

      PlayerController mediaController = player;
      String versionName = "?";
      try {
        String packageName = getPackageName();
        versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        // the "?" version stays in the user agent
      }
      // If the package lookup failed, this gives "ExoPlayer/? (Linux;Android " followed by the OS
      // release and ") ExoPlayerLib/2.11.3".
      String userAgent = StringHelper.appendAndBuild(
          StringHelper.builderOf("ExoPlayer/", versionName, " (Linux;Android "), Build.VERSION.RELEASE,
          ") ExoPlayerLib/2.11.3");
      c_2 dataSourceFactory = new c_2(this, userAgent);
      DefaultExtractors extractors = new DefaultExtractors();
      Uri uri = Uri.parse(videoPath);
      MediaInput mediaInput = new FileMediaInput(uri, dataSourceFactory, extractors);
      SimplePlayer mediaPlayer = mediaController.player;
      // Swapping the source has to happen on the player's thread, which is the looper chosen
      // above.
      mediaPlayer.verifyApplicationThread();
      MediaInput previousInput = mediaPlayer.mediaSource;
      AnalyticsCollector collector = mediaPlayer.analyticsCollector;
      // The old source is detached and its periods are released. Looping over a copy lets
      // releasePeriod change the tracked list without breaking the iteration.
      if (previousInput != null) {
        previousInput.removeEventListener(collector);
        ArrayList<PeriodInfo> periods = (ArrayList<PeriodInfo>) collector.periodTracker.periods;
        for (PeriodInfo periodInfo : new ArrayList<>(periods)) {
          collector.releasePeriod(periodInfo.windowIndex, periodInfo.periodId);
        }
      }
      mediaPlayer.mediaSource = mediaInput;
      mediaInput.addEventListener(mediaPlayer.eventHandler, collector);
      boolean playWhenReady = mediaPlayer.getPlayWhenReady();
      FocusManager focusManager = mediaPlayer.audioFocusManager;
      int focusCommand;
      // Any held focus is dropped before play-when-ready is reapplied with the resulting command.
      if (playWhenReady) {
        if (focusManager.focusState != 0) {
          focusManager.abandonFocus();
        }
        focusCommand = 1;
      } else {
        focusCommand = -1;
      }
      mediaPlayer.updatePlayWhenReady(focusCommand, mediaPlayer.getPlayWhenReady());
      // Reset to an empty timeline and ask the internal player to prepare the new source
      PlayerInternals internals = mediaPlayer.internals;
      // Masking restarts at window 0, position 0, for the new source.
      internals.maskingWindowIndex = 0;
      internals.maskingPositionMs = 0L;
      PeriodId firstPeriodId = internals.playbackInfo.firstPeriodId(internals.shuffleEnabled,
          internals.window, internals.period);
      MediaTimeline emptyTimeline = TimelineConstants.EMPTY;
      TrackGroups emptyTrackGroups = TrackGroups.EMPTY;
      SelectionResult emptySelection = internals.emptySelectionResult;
      // The fourth argument equals Long.MIN_VALUE + 1.
      PlaybackState playbackState = new PlaybackState(emptyTimeline, firstPeriodId, 0L, -9223372036854775807L, 2,
          null, false, emptyTrackGroups, emptySelection, firstPeriodId, 0L, 0L, 0L);
      // Counted before the prepare message is posted, so the count already includes it when the
      // internal player handles the message.
      internals.hasPendingPrepare = true;
      internals.pendingOperationAcks++;
      ((Handler) internals.internalPlayer.handlerWrapper.handler).obtainMessage(0, 1, 1, mediaInput)
          .sendToTarget();
      internals.updatePlaybackInfo(playbackState, false, 4, 1, false);
      mediaPlayer.listeners.add(mediaController);
      player.listener = this;

      // Width, height and rotation come from container metadata. If a key is missing,
      // Integer.parseInt throws NumberFormatException and onCreate fails.
      MediaMetadataRetriever metaData = new MediaMetadataRetriever();
      metaData.setDataSource(new File(videoPath).getAbsolutePath());
      int videoWidth = Integer.parseInt(
          metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
      );
      int videoHeight = Integer.parseInt(
          metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
      );
      int videoRotation = Integer.parseInt(
          metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
      );

      cropView.videoWidth = videoWidth;
      cropView.videoHeight = videoHeight;
      cropView.videoRotation = videoRotation;
    }

    // Looked up on both branches, so the loader exists even when the activity is finishing.
    loaderView = findViewById(R.id.download_loader_view_album);
    progressLayout = (RelativeLayout) findViewById(R.id.lin_progressview);
    progressLayout.setVisibility(View.GONE);
  }

  @Override public final void onStart() {
    super.onStart();
    // playOnStart is set only by togglePlayback, so a freshly opened screen stays paused.
    if (playOnStart) player.player.setPlayWhenReady(true);
  }

  @Override public final void onStop() {
    super.onStop();
    PlayerController controller = player;
    // While the screen is hidden, playback stops and progress updates are cancelled. playOnStart
    // is left unchanged so onStart can resume.
    controller.player.setPlayWhenReady(false);
    i_2 progressUpdater = controller.progressUpdater;
    if (progressUpdater != null) {
      controller.handler.removeCallbacks(progressUpdater);
    }
  }
}
