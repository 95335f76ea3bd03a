/*
 * Shows a preview of the video at GlobalClass.lastPath, but only when GlobalClass.pickCount is 5.
 * It sizes the player to a 16:9 box as wide as the screen, fills a vertical duration list and
 * keeps a bottom sheet hidden. It shares state with the rest of the app through
 * GlobalClass.instance (collectedItems, loaded, playbackSpeed, currentSelection) and GlobalClass
 * statics. The music menu item launches SongEditActivity with request code 101. A successful
 * return from it marks the selection loaded and rebuilds a looping MediaPlayer from
 * globals.currentSelection. While the user drags the seek bar, each progress value is mapped to a
 * player position.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.fragment.app.BackPressHandler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;


import dialog.ConfirmDialog;
import app.media.dispatch.EventDispatcher;
import app.mixer.selection.MediaInfo;
import app.editor.workers.ActivityHolder;
import app.editor.workers.BackgroundWorker;
import app.editor.workers.DeferredTask;
import app.editor.workers.DurationAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.compat.ProgressCallback;
import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoAnimationPreviewActivity extends ProgressCallback implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int defaultValue = 0;
    public final Float[] speedOptions = {Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f), Float.valueOf(3.5f), Float.valueOf(4.0f)};
    public BottomSheetBehavior bottomSheetBehavior;
    public String actionTitle;
    /**
     * Starts at 2.0 from the constructor, then onCreate overwrites it with globals.playbackSpeed;
     * onProgressChanged multiplies bar progress by it to get a seek position.
     */
    public float playbackSpeed;
    public File outputFile;
    public Menu optionsMenu;
    public GlobalClass globals;
    public String previewTitle;
    public File sourceFile;
    public LottieAnimationView loaderView;
    public MediaPlayer mediaPlayer;
    public View pausePlayView;
    public RecyclerView timelineRecycler;
    public String videoPath;
    /**
     * Last progress reported by the seek bar, recorded on every change; a successful return from
     * the music picker resets it to 0.
     */
    public int seekProgress = 0;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged seeks
     * the player only during a user drag.
     */
    public boolean trackingTouch = false;
    public LayoutInflater inflater;


    public final Handler handler = new Handler();
    /**
     * Overlay controller bound to this activity; onClick reads its flag to decide whether to hide
     * or show the overlay.
     */
    public final DeferredTask playController = new DeferredTask(VideoAnimationPreviewActivity.this);
    public float scaleFactor;
    public VideoView videoView;
    public String tempPath;
    public String command;

    public VideoAnimationPreviewActivity() {
        this.playbackSpeed = 2.0f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_clicker:
                // Tapping the video area toggles the overlay: hide when the controller's flag is
                // set, show otherwise.
                if (playController.flag) {
                    playController.hideOverlay();
                    return;
                } else {
                    playController.showOverlay();
                    return;
                }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.globals = GlobalClass.instance;
        // The shared list is emptied before super.onCreate, so each creation of this screen starts
        // with no collected items.
        this.globals.collectedItems.clear();
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.joiner_activity_onephotopreview);

        // Cleared here and set to true only by a successful return from the music picker; the
        // check further down reads it to decide whether to start BackgroundWorker.
        this.globals.loaded = false;


        // With any other pickCount, videoPath stays null and the guarded block further down never
        // starts the preview.
        if (GlobalClass.pickCount == 5) {
            videoPath = GlobalClass.lastPath;
        }


        ((LinearLayout) findViewById(R.id.lin_progressview)).setVisibility(View.GONE);

        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view_album);
        Display display = getWindowManager().getDefaultDisplay();
        GlobalClass.screenWidth = display.getWidth();
        display.getHeight();
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        videoView = (VideoView) findViewById(R.id.videoViewplayer);


        FrameLayout playerFrame = findViewById(R.id.frm_videoViewplayer);

        RelativeLayout scaleRelLayout = (RelativeLayout) findViewById(R.id.scaleRelLayout);

        // Height is width * 720 / 1280, using integer maths; for example, a width of 1080 gives
        // 777600 / 1280 = 607 after truncation. The frame, the scale layout and the VideoView all
        // get this same size.
        playerFrame.getLayoutParams().height = (GlobalClass.screenWidth * 720) / 1280;
        playerFrame.getLayoutParams().width = GlobalClass.screenWidth;
        scaleRelLayout.getLayoutParams().height = (GlobalClass.screenWidth * 720) / 1280;
        scaleRelLayout.getLayoutParams().width = GlobalClass.screenWidth;


        videoView.getLayoutParams().height = (GlobalClass.screenWidth * 720) / 1280;
        videoView.getLayoutParams().width = GlobalClass.screenWidth;


        // Failures from setVideoPath or start are swallowed, so a bad path does not stop the rest
        // of onCreate.
        try {
            if (GlobalClass.pickCount == 5) {
                videoView.setVideoPath(videoPath);
                {
                    videoView.start();
                }
            }
        } catch (Exception e) {
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
        // A first creation takes the title from resources; a recreation reads it back from the
        // "actionBarTitle" key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            String title = getResources().getString(R.string.preview);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        } else {
            CharSequence title = savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle((String) title);
            }
        }

        pausePlayView = findViewById(R.id.ivPlayPause);
        timelineRecycler = (RecyclerView) findViewById(R.id.rvDuration);
        getSupportActionBar().show();

        Glide.with(this);
        // Replaces the constructor default with the app-wide speed before any seek can use it.
        playbackSpeed = globals.playbackSpeed;

        inflater = LayoutInflater.from(this);
        globals = GlobalClass.instance;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        LayoutInflater inflate = LayoutInflater.from(this);

        Glide.with(this);

        timelineRecycler.setHasFixedSize(true);
        // The list is attached to this vertical manager and given a DurationAdapter bound to this
        // activity.
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        timelineRecycler.setLayoutManager(layoutManager1);

        DurationAdapter adapter = new DurationAdapter(VideoAnimationPreviewActivity.this);
        timelineRecycler.setAdapter(adapter);

        View bottomSheet = findViewById(R.id.bottom_sheet);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Replace every registered bottom sheet callback with this activity's one. This drops
        // every registered callback, including any the library added, so this activity's callback
        // ends up as the only one.
        ActivityHolder sheetCallback = new ActivityHolder(this);
        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);

        // When nothing is loaded yet, a BackgroundWorker in mode 1 is started; otherwise the
        // overlay is hidden. The unconditional hide on the next statement runs in both cases.
        if (!globals.loaded)
            new BackgroundWorker(1, this)
                    .start();
        else
            playController.hideOverlay();

        playController.hideOverlay();
        final View clicker = findViewById(R.id.video_clicker);
        clicker
                .setOnClickListener(
                        this
                );

        // The sheet starts hidden; exceptions from setting its state are ignored.
        try {
            if (bottomSheetBehavior != null)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } catch (Exception e) {
        }

        // The callback is tied to this activity as lifecycle owner, so the dispatcher drops it
        // when the activity is destroyed.
        getOnBackPressedDispatcher()
                .addCallback(
                        this,
                        new BackPressHandler(this, true, 3)
                );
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
        // Falls back to the app name when there is no action bar; onCreate reads this key on
        // recreation.
        outState.putCharSequence("actionBarTitle",
                getSupportActionBar() != null ?
                        (String) getSupportActionBar().getTitle() :
                        getString(R.string.app_name)
        );
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        globals.getClass();
        // Only a RESULT_OK return for request 101, the music picker started from menu_music,
        // changes state; cancelled or other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    globals.loaded = true;
                    seekProgress = 0;
                    // The player is rebuilt from the new globals.currentSelection before the
                    // overlay is hidden.
                    prepareMediaPlayer();
                    playController.hideOverlay();
                    break;

            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        this.optionsMenu = menu;
        inflater.inflate(R.menu.menu_video_selection, menu);

        // The shared menu resource holds a clear item that this screen removes straight after
        // inflation.
        menu.removeItem(R.id.menu_clear);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done:
                // optionsMenu is the menu captured in onCreateOptionsMenu; removing done and music
                // keeps them from being chosen again until the menu is rebuilt.
                optionsMenu.removeItem(R.id.menu_done);
                optionsMenu.removeItem(R.id.menu_music);
                // The dialog reads a static callback, so it must be set before show is called.
                ConfirmDialog.callback = new EventDispatcher(20, this);
                ConfirmDialog.show(this);
                break;


            case R.id.menu_music:
                // The overlay is shown before leaving, and the request code 101 matches the case
                // in onActivityResult.
                playController.showOverlay();
                startActivityForResult(new Intent(this, SongEditActivity.class), 101);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        try {
            // Exceptions from showing the overlay are swallowed so super.onPause always runs.
            playController.showOverlay();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekProgress = progress;
        if (trackingTouch) {
            // Clamps the thumb to the secondary progress. setProgress re-enters this method with
            // the clamped value, and that second call leaves it unchanged.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            try {
                if (mediaPlayer != null) {
                    try {
                        // Position in ms is progress / 30 * speed * 1000, wrapped by the duration.
                        // For example, progress 45 at speed 2.0 gives 3000 ms, or 500 ms for a
                        // 2500 ms track. A zero duration makes % throw ArithmeticException, which
                        // the outer catch swallows.
                        mediaPlayer.seekTo((int) (progress / 30f * playbackSpeed * 1000) % mediaPlayer.getDuration());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        trackingTouch = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        trackingTouch = false;
    }

    public final void prepareMediaPlayer() {
        try {
            // With no current selection, nothing changes and any existing player is kept.
            MediaInfo info = globals.currentSelection;
            if (info != null) {
                if (mediaPlayer != null) {
                    // The old player is released before the field is replaced, so only one player
                    // holds media resources.
                    mediaPlayer.release();
                }
                // The source URI is parsed from the selection's title. If MediaPlayer.create
                // returns null, the next line throws and the outer catch swallows it.
                mediaPlayer = MediaPlayer.create(this, Uri.parse(info.title));
                // Looping restarts playback at the end of the track, matching the duration-wrapped
                // seek in onProgressChanged.
                mediaPlayer.setLooping(true);
                try {
                    mediaPlayer.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // Released and nulled so that later callbacks see no player instead of a released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
