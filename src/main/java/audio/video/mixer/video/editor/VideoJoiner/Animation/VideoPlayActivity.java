/*
 * Plays the finished video whose path arrives in the "android.intent.extra.TEXT" extra, shows that
 * path and offers sharing. MyVideoView's play and pause callbacks drive a ScreenRunnable progress
 * tick, posted on a Handler, and fade the play button out or in. Seek-bar touches stop the tick
 * and, on release, seek and restart it if the video is still playing. Share buttons resolve a
 * MediaStore content URI through getVideoUri and send it with ACTION_SEND, either to a chooser or
 * limited to one installed app. Back starts StartAppActivity and finishes this screen.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import ui.PlayPauseListener;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenRunnable;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer.MyVideoView;

import androidx.appcompat.app.ActionBar;

import app.compat.ProgressCallback;

import java.io.File;

import app.editor.workers.VideoPlayVisibilityListener;
import app.ui.video.CompletionListener;
import app.ui.video.MediaScanListener;
import app.ui.video.PreparedListener;

public class VideoPlayActivity extends ProgressCallback implements PlayPauseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Created on the thread that builds the activity; the progress tick is posted and removed only
     * through it.
     */
    public final android.os.Handler handler = new android.os.Handler();
    public String videoPath;
    public MyVideoView videoView;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public TextView pathView;
    public File videoFile;

    public Long lastPosition = 0L;

    /**
     * Cleared when a tap resumes playback.
     */
    public boolean seeking;
    public boolean isCompleted;
    public int seekPosition;
    /**
     * Progress tick in mode 16 bound to this activity; posted when playback starts and after a
     * seek while playing.
     */
    public final ScreenRunnable progressUpdater = new ScreenRunnable(16, this);


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoView:
            case R.id.list_item_video_clicker:
            case R.id.ivPlayPause:
                // The video, its overlay clicker and the play button all share this play/pause
                // toggle.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    {
                        seeking = false;
                        videoView.start();
                    }
                }
                break;
            case R.id.imgShare:
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                // May be null when the file has no MediaStore row and does not exist on disk.
                Uri uri = getVideoUri(this, videoFile);
                sharingIntent.setType("video/mp4");
                sharingIntent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(sharingIntent, "Share Video"));
                break;
            case R.id.imgFacebook:
                // Package names are checked for installation by shareToApp before sharing.
                String sharePackage = "com.facebook.katana";
                shareToApp(sharePackage, "Facebook");
                break;
            case R.id.imgWhatsApp:
                String sharePackage2 = "com.whatsapp";
                shareToApp(sharePackage2, "Whatsapp");
                break;
            case R.id.imgInstagram:
                String sharePackage3 = "com.instagram.android";
                shareToApp(sharePackage3, "Instagram");
                break;
        }
    }

    public final void shareToApp(String sharePackage, String appName) {
        Uri uri = getVideoUri(this, videoFile);
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.putExtra("android.intent.extra.STREAM", uri);
        sharingIntent.setType("video/mp4");
        try {
            // Throws NameNotFoundException when the package is not installed, which skips sharing
            // and shows "Please Install" plus the app name instead.
            getPackageManager().getPackageInfo(sharePackage, PackageManager.GET_ACTIVITIES);
            // Limiting the intent to one package makes the chooser offer only that app.
            sharingIntent.setPackage(sharePackage);
            startActivity(Intent.createChooser(sharingIntent, "Share Video"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Looks the file up in MediaStore by its absolute path in the _data column. A found row gives
     * a content URI built from its _id; otherwise a new row is inserted, but only if the file
     * exists. Any other case returns null, and the cursor is closed on every path.
     */
    public static Uri getVideoUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri tempUri = null;
        if (c == null || !c.moveToFirst()) {
            if (file.exists()) {
                ContentValues displayName = new ContentValues();

                displayName.put("_data", filePath);

                tempUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, displayName);
            }
        } else {
            tempUri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + c.getInt(c.getColumnIndex("_id")));
        }
        if (c != null) {
            c.close();
        }
        return tempUri;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_video_play);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
        String title;
        if (savedInstanceState == null) {
            title = getResources().getString(R.string.CreatedVideo);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle((String) savedInstanceState.getCharSequence("actionBarTitle"));
        }

        pathView = findViewById(R.id.txtvideopath);
        videoView = findViewById(R.id.videoView);
        currentTimeView = findViewById(R.id.tvDuration1);
        totalTimeView = findViewById(R.id.tvDuration);
        playPauseButton = findViewById(R.id.ivPlayPause);
        seekBar = findViewById(R.id.sbVideo);

        // The caller must supply the path in this extra; a missing extra leaves null, and new
        // File(null) throws NullPointerException.
        videoPath = getIntent()
                .getStringExtra("android.intent.extra.TEXT");

        videoFile = new File(videoPath);
        videoView.setVideoPath(videoPath);

        pathView.setText("Save Path :: " + videoPath);
        // Built with the saved file and mode 8; no reference to it is kept.
        new MediaScanListener(getApplicationContext(), new File(videoPath), 8);
        getSupportActionBar().show();
        // Play and pause callbacks come back to onVideoPlay and onVideoPause; preparation and
        // completion go to helper listeners created in mode 5.
        videoView.setOnPlayPauseListener(this);
        videoView.setOnPreparedListener(new PreparedListener(this, 5));
        findViewById(R.id.list_item_video_clicker)
                .setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(new CompletionListener(this, 5));
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putCharSequence("actionBarTitle", getSupportActionBar() != null ? (String) getSupportActionBar().getTitle() : getString(R.string.app_name));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // Treats progress as a percentage of whole seconds. For example, progress 50 of a 125400
        // ms video gives 125 s * 0.5 = 62.5, truncated to 62, then 62000 ms.
        seekPosition = (int) ((((double) seekBar.getProgress()) / 100.0d) * ((double) (videoView.getDuration() / 1000))) * 1000;
        videoView.seekTo(seekBar.getProgress());

        // The tick restarts, after 100 ms, only if the video is still playing; a paused video
        // stays without a tick until onVideoPlay.
        if (videoView.isPlaying()) {
            Runnable progressUpdater = this.progressUpdater;
            try {
                handler.removeCallbacks(progressUpdater);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(progressUpdater, 100);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always opens StartAppActivity and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(this, StartAppActivity.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        try {
            // Stops playback and drops any pending tick so it cannot run after destruction;
            // exceptions are ignored.
            videoView.stopPlayback();
            handler.removeCallbacks(progressUpdater);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed without any action.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        try {
            videoView.pause();
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    /**
     * Bar changes do nothing while dragging; seeking happens only on release in
     * onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onResume() {
        try {
            getApplicationContext();
            // Heap and memory statistics are logged on every resume; failures are ignored.
            GlobalClass.logHeapStats();
            GlobalClass.logMemoryUsage();
        } catch (Exception ignored) {
        }
        super.onResume();
    }

    /**
     * Playback started: the play button fades out and the progress tick runs.
     */
    @Override
    public final void onVideoPlay() {
        // Removing first keeps repeated play callbacks from queueing a second tick.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new VideoPlayVisibilityListener(this, 1));
        playPauseButton.startAnimation(fadeOut);
    }

    /**
     * Playback paused: the tick stops and the play button fades in.
     */
    @Override
    public final void onVideoPause() {
        handler.removeCallbacks(progressUpdater);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setAnimationListener(new VideoPlayVisibilityListener(this, 0));
        playPauseButton.startAnimation(fadeIn);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the tick while the user drags; onStopTrackingTouch restarts it only if the video
        // is playing.
        handler.removeCallbacks(progressUpdater);
    }
}
