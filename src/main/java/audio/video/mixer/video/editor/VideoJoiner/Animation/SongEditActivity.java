/*
 * Lets the user pick a song, shows it as a scrolling waveform with a start and an end marker,
 * plays parts of it, and on the done menu item hands the frames between the markers to a trim
 * thread that writes a temp file. Every position (markers, scroll, cursor, song length) is a
 * waveform pixel, clamped to 0..totalWidth. loadSong reads tags and starts the loader threads, and
 * finishOpening spans the markers over the whole song. Touch, key and draw callbacks change those
 * pixel fields and then call updateDisplay, which moves the playback cursor, eases or flings the
 * scroll and places both marker views. Playback uses one MediaPlayer, usually given a byte range
 * of the file, with playOffsetMs mapping its clock back to song time.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import app.joiner.ui.AudioCutter;
import joiner.MarkerListener;
import joiner.WaveformListener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer.MarkerView;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.MagicPlayer.WaveformView;

import f4.SongLoaderThread;

import androidx.appcompat.app.ActionBar;

import app.compat.ProgressCallback;
import app.compat.SongLoadProgressListener;

import app.media.MarkerTimeWatcher;

import app.mixer.selection.MediaInfo;
import app.mixer.selection.MixerStorage;

import app.ui.video.DialogClickListener;

import app.editor.workers.AudioTrimThread;
import app.editor.workers.BackgroundWorker;
import app.editor.workers.CancelListener;
import app.editor.workers.PlaybackCompletionListener;
import app.editor.workers.SeekClickListener;
import app.editor.workers.SongEditUpdater;
import app.editor.workers.SongListAdapter;
import app.editor.workers.SongLoadTask;

import o1.SongMetadataReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SongEditActivity extends ProgressCallback implements
        WaveformListener, MarkerListener {
    public ImageButton playButton;
    public ProgressDialog progressDialog;
    public File sourceFile;
    public RecyclerView musicRecyclerView;
    public Menu optionsMenu;
    public ArrayList musicList;
    public MediaPlayer mediaPlayer;
    /**
     * scrollOffset at the moment a waveform drag began; waveformTouchMove adds the finger's travel
     * to it.
     */
    public int touchStartOffset;
    /**
     * Must be true before startPlayback narrows the player to a byte range of the file; loadSong
     * clears it.
     */
    public boolean isLoaded;
    /**
     * Extra 48dp added to the end marker's x in updateDisplay.
     */
    public int endMarkerOffset;
    public WaveformView waveformView;
    public int endPosition;
    /**
     * While true, waveformDraw does not chase viewportOffset; focusMarker clears it.
     */
    public boolean markerDragging;
    /**
     * Marker positions saved at touch start, so a move is measured from where the drag began, not
     * from the last move.
     */
    public int posStart, posEnd;
    public TextView startText;
    public SongListAdapter loadTask;
    public MarkerView startMarker;
    public boolean fileSavedFirst = false;
    public String fileExtension;
    /**
     * Touch-down time; a waveform touch shorter than 300 ms counts as a tap.
     */
    public long touchStartTime;

    public float density;                 // screen density
    public Handler handler;
    /**
     * 46dp subtracted from the start marker's x in updateDisplay.
     */
    public int startMarkerOffsetPx;
    /**
     * Both margins are 10dp; the start marker sits that far below the waveform's top, the end
     * marker that far above its bottom.
     */
    public int markerBottomMargin;
    public int scrollOffset;              // offset currently drawn at the left of the waveform
    public TextView endText;
    public String artist;
    public MarkerView endMarker;
    public AudioCutter soundFile;

    public boolean isMetadataReady;
    public int markerTopMargin;

    public MediaInfo mediaInfo;
    /** Set once a song of the list has been picked. */
    public boolean initialized;

    public int viewportOffset;         // offset the waveform scrolls toward
    public int startPosition;                      // position of the start marker in pixels

    public float touchStartX;
    /**
     * True during a marker or waveform drag; setViewportOffset ignores requests and updateDisplay
     * stops easing or flinging the scroll until it clears.
     */
    public boolean isDragging;
    /**
     * Fling speed; each updateDisplay moves the scroll by a thirtieth of it and decays it by 80
     * toward zero.
     */
    public int scrollVelocity;
    public boolean isPlaying;
    public int playOffsetMs;              // offset to apply to playback start position
    /**
     * Pixel length of the waveform; 0 until a song is opened.
     */
    public int totalWidth =0;
    public final SeekClickListener ffwdClickListener = new SeekClickListener(this, 5);
    public final SeekClickListener playClickListener = new SeekClickListener(this, 1);
    public final SeekClickListener rewClickListener = new SeekClickListener(this, 4);
    public final MarkerTimeWatcher textWatcher1 = new MarkerTimeWatcher(this, 1);
    public final SongEditUpdater updateRunnable = new SongEditUpdater(this, 3);
    public int visibleWidth;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public int lastEndPixel;
    public int lastStartPixel;
    /**
     * Path of the song to open; loadSong takes its file and extension from it.
     */
    public String sourcePath = "record";
    public int playStartMs;                    // start time for playback in msec
    /**
     * Song time in ms at which updateDisplay stops playback.
     */
    public int playEndMs;
    public long loadStartTime;

    public static final int NO_POSITION = 0;

    /**
     * Builds a DES key from the bytes of GlobalClass.signatureSalt, Base64-decodes the input and
     * decrypts it, returning the plaintext as a string; for any of the caught crypto or encoding
     * failures it returns the input unchanged.
     */
    public static String decrypt(String value) {
        try {
            DESKeySpec keySpec = new DESKeySpec(GlobalClass.signatureSalt.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encrypedPwdBytes = Base64.decode(value, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypedValueBytes = (cipher.doFinal(encrypedPwdBytes));

            String decrypedValue = new String(decrypedValueBytes);
            return decrypedValue;

        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Reached only after a caught failure, so the caller gets its own text back.
        return value;
    }

    /**
     * Opens the song at activity.sourcePath: sets the title from its tags, shows a cancelable
     * progress dialog and starts the two loader threads.
     */
    public static void loadSong(SongEditActivity activity)
    {
        String sPath = activity.sourcePath;
        activity.sourceFile = new File(sPath);
        // 46 is the character code of '.', so the extension keeps its dot, e.g. "/x/song.mp3"
        // gives ".mp3"; the path must contain a dot, or the index is -1 and substring throws.
        activity.fileExtension = sPath.substring(sPath.lastIndexOf(46), sPath.length());
        SongMetadataReader audioMetaData = new SongMetadataReader();
        // Defaults set before reading, so any tag the reader leaves alone keeps an empty value,
        // and the title falls back to the file's base name.
        audioMetaData.genresUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        audioMetaData.album = "";
        audioMetaData.artist = "";
        audioMetaData.genre = "";
        audioMetaData.title = "";
        audioMetaData.year = -1;
        audioMetaData.activity = activity;
        audioMetaData.path = sPath;
        audioMetaData.title = SongMetadataReader.baseName(sPath);
        // A failed read is ignored and the defaults above stand.
        try {
            audioMetaData.read();
        } catch (Exception e) {
        }

        String titleText = (String) audioMetaData.title;
        String aText = (String) audioMetaData.artist;
        activity.artist = aText;
        // The artist is appended only when non-empty, e.g. "Intro - Band"; otherwise the title is
        // used alone.
        if (aText != null && aText.length() > 0) {
            titleText = titleText + " - " + activity.artist;
        }
        activity.setTitle(titleText);

        activity.loadStartTime = System.currentTimeMillis();
        activity.isMetadataReady = true;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.progress_dialog_loading);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnCancelListener(new CancelListener(0, activity));
        activity.progressDialog.show();
        SongLoadProgressListener loadCallback = new SongLoadProgressListener(19, activity);
        // Cleared before the threads start so startPlayback does not use a byte range until
        // loading is done.
        activity.isLoaded = false;
        new BackgroundWorker(0, activity).start();
        new SongLoaderThread(activity, 2, loadCallback).start();
    }

    /**
     * Icon and content description both follow isPlaying: pause icon and "stop" text while
     * playing, play icon and "play" text otherwise.
     */
    public final void updatePlayButton() {
        ImageButton button;
        Resources res;
        if (this.isPlaying) {
            this.playButton.setImageResource(android.R.drawable.ic_media_pause);
            button = this.playButton;
            res = getResources();
        } else {
            this.playButton.setImageResource(android.R.drawable.ic_media_play);
            button = this.playButton;
            res = getResources();
        }

        int resourceId;
        if (this.isPlaying) {
            resourceId = R.string.stop;
        } else {
            resourceId = R.string.play;
        }

        button.setContentDescription(res
                .getText(resourceId));
    }

    /**
     * Formats a pixel position as seconds with two decimals, or "" while the waveform is not
     * ready.
     */
    public final String formatTime(int pixels) {
        WaveformView waveformView = this.waveformView;
        if (waveformView != null && waveformView.initialized) {
            double time = waveformView.pixelsToSeconds(pixels);
            int whole = (int) time;
            // Hundredths are rounded, so they can reach 100: 3.996 s gives 100, which carries into
            // the whole part and prints "4.00"; 2.05 s prints "2.05".
            int frac = (int) (100.0D * (time - (double) whole) + 0.5D);
            if (frac >= 100) {
                ++whole;
                frac -= 100;
                if (frac < 10) {
                    frac *= 10;
                }
            }

            String timeString = String.valueOf(whole);
            // Pads single-digit hundredths, so 7.04 s prints "7.04" rather than "7.4".
            if (frac < 10) {
                timeString = timeString + ".0" + frac;
            } else {
                timeString = timeString + "." + frac;
            }

            return timeString;
        } else {
            return "";
        }
    }

    /**
     * Pauses rather than stops, so the player keeps its data source; -1 goes to the waveform as
     * the playback position.
     */
    public final synchronized void stopPlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

        this.waveformView.setPlayback(-1);
        this.isPlaying = false;
        this.updatePlayButton();
    }

    /**
     * Centres the view on the given marker (any marker that is not the start marker counts as the
     * end one) and posts an updater task 100 ms later.
     */
    public final void focusMarker(final MarkerView markerView) {
        this.markerDragging = false;
        if (markerView == this.startMarker) {
            this.setViewportOffset(this.startPosition - this.visibleWidth / 2);
        } else {
            this.setViewportOffset(this.endPosition - this.visibleWidth / 2);
        }

        this.handler.postDelayed(new SongEditUpdater(this, 0), 100L);
    }

    /**
     * Toggles: a call while playing only stops; otherwise it plays from startPixels, returning
     * without effect if there is no player or startPixels is -1.
     */
    public final synchronized void startPlayback(final int startPixels) {
        if (this.isPlaying) {
            this.stopPlayback();
            return;
        } else if (this.mediaPlayer == null || startPixels == -1) {
            return;
        }

        try {
            this.playStartMs = this.waveformView.pixelsToMillis(startPixels);
            // The stop point depends on where play starts: with markers at 100 and 400, starting
            // at 50 plays to 100, at 450 plays to the song end, at 200 plays to 400.
            if (startPixels < this.startPosition) {
                this.playEndMs = this.waveformView
                        .pixelsToMillis(this.startPosition);
            } else if (startPixels > this.endPosition) {
                this.playEndMs = this.waveformView
                        .pixelsToMillis(this.totalWidth);
            } else {
                this.playEndMs = this.waveformView
                        .pixelsToMillis(this.endPosition);
            }

            this.playOffsetMs = 0;
            // The ms span is turned into frames and then into byte offsets in the file, so the
            // player can be given only that part.
            int startFrame = this.waveformView
                    .secondsToFrames(this.playStartMs * 0.001D);
            int endFrame = this.waveformView
                    .secondsToFrames(this.playEndMs * 0.001D);
            int startByte = this.soundFile.frameToByte(startFrame);
            int endByte = this.soundFile.frameToByte(endFrame);
            if (this.isLoaded && startByte >= 0 && endByte >= 0) {
                try {
                    this.mediaPlayer.reset();
                    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // With a byte range, the player's time 0 is playStartMs, so playOffsetMs is
                    // set to it and later added back to the player's position.
                    FileInputStream subsetInputStream = new FileInputStream(
                            this.sourceFile.getAbsolutePath());
                    this.mediaPlayer.setDataSource(subsetInputStream.getFD(),
                            startByte, endByte - startByte);
                    // setDataSource with a FileDescriptor lets the caller close the descriptor
                    // once the call returns, so the stream is closed before prepare.
                    subsetInputStream.close();
                    this.mediaPlayer.prepare();
                    this.playOffsetMs = this.playStartMs;
                } catch (Exception e) {
                    // Any failure with the byte range falls back to the whole file with offset 0;
                    // a failure here reaches the outer catch and shows the play error.
                    System.out.println("Exception trying to play file subset");
                    this.mediaPlayer.reset();
                    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    this.mediaPlayer.setDataSource(this.sourceFile.getAbsolutePath());
                    this.mediaPlayer.prepare();
                    this.playOffsetMs = 0;
                }
            }

            this.mediaPlayer.setOnCompletionListener(new
                    PlaybackCompletionListener(this));
            this.isPlaying = true;
            // Offset 0 means the player holds the whole file (or the range was not set up), so it
            // must seek to the start time itself.
            if (this.playOffsetMs == 0) {
                this.mediaPlayer.seekTo(this.playStartMs);
            }
            this.mediaPlayer.start();
            this.updateDisplay();
            this.updatePlayButton();
        } catch (Exception e) {
            this.showError(e, R.string.play_error);
        }
        return;
    }

    /**
     * Sets the scroll target, clamped so the view's centre never passes the song end and the
     * offset never goes below 0; e.g. totalWidth 1000, visibleWidth 400, a request of 900 becomes
     * 800. The lower clamp runs last, so a song narrower than half the view gives 0.
     */
    public final void setViewportOffset(int pixelOffset) {
        if (!this.isDragging) {
            this.viewportOffset = pixelOffset;
            if (this.viewportOffset + this.visibleWidth / 2 > this.totalWidth) {
                this.viewportOffset = this.totalWidth - this.visibleWidth / 2;
            }
            if (this.viewportOffset < 0) {
                this.viewportOffset = 0;
            }
        }
        return;
    }

    /**
     * Marks the result as cancelled and shows a non-cancelable failure dialog whose only button is
     * handled by DialogClickListener.
     */
    public final void showError(Exception exception, int resourceId) {
        CharSequence title;
        CharSequence message = this.getResources().getText(resourceId);
        title = this.getResources().getText(R.string.alert_title_failure);
        this.setResult(RESULT_CANCELED, new Intent());
        new AlertDialog.Builder(this, R.style.Theme_Total_AlertDialog)
                .setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogClickListener(4, this))
                .setCancelable(false).show();
        return;
    }

    // Limits a pixel position to the range of the waveform.
    public final int clampToWidth(int pixels) {
        if (pixels < 0) {
            return 0;
        }
        if (pixels > this.totalWidth) {
            return this.totalWidth;
        }
        return pixels;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Player and song are reset here; the player stays null until some other code sets one, so
        // startPlayback does nothing until then.
        this.mediaPlayer = null;
        this.isPlaying = false;
        this.soundFile = null;
        this.markerDragging = false;
        this.handler = new Handler();
        this.setContentView(R.layout.joiner_activity_add_music);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }

        // A restored activity takes back the title onSaveInstanceState stored under
        // "actionBarTitle"; a fresh one shows the select-music title.
        if (savedInstanceState == null) {
            String mTheTitle = getResources().getString(R.string.select_music);
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(mTheTitle);
            }
        } else {
            String mTheTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(mTheTitle);
            }
        }
        SongLoadTask loadTask;
        try {
            // The first load task runs only with a network connection, after StrictMode is relaxed
            // to permit all on this thread; with no network a toast is shown. Any exception is
            // swallowed so the rest of the screen still builds.
            boolean isnetworkconnected = GlobalClass.isNetworkAvailable(getApplicationContext());
            if (isnetworkconnected) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                        permitAll().build();
                StrictMode.setThreadPolicy(policy);
                loadTask = new SongLoadTask(this, 0);
                loadTask.execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
        RecyclerView recyclerView = this.findViewById(R.id.rvMusicList_Online);
        this.musicRecyclerView = this.findViewById(R.id.rvMusicList);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;
        // dp values scaled to pixels; at density 2.0 the offsets are 92 and 96 px and the margins
        // 20 px.
        this.startMarkerOffsetPx = (int) (46.0F * this.density);
        this.endMarkerOffset = (int) (48.0F * this.density);
        this.markerBottomMargin = this.markerTopMargin = (int) (10.0F * this.density);
        this.startText = this.findViewById(R.id.starttext);
        this.startText.addTextChangedListener(this.textWatcher1);
        this.endText = this.findViewById(R.id.endtext);
        this.endText.addTextChangedListener(this.textWatcher1);
        this.playButton = this.findViewById(R.id.play);
        this.playButton.setOnClickListener(this.playClickListener);
        this
                .<ImageButton>findViewById(R.id.rew)
                .setOnClickListener(this.rewClickListener);
        this
                .<ImageButton>findViewById(R.id.ffwd)
                .setOnClickListener(this.ffwdClickListener);
        // Runs after playButton is found, since it sets that button's icon.
        this.updatePlayButton();
        this.waveformView = this.findViewById(R.id.waveform);
        this.waveformView.setListener(this);
        this.totalWidth = 0;
        this.lastEndPixel = -1;
        this.lastStartPixel = -1;
        if (this.soundFile != null) {
            this.waveformView.setSoundFile(this.soundFile);
            // recompute the waveform heights for the screen density
            this.waveformView.cachedHeights = null;
            this.waveformView.density = this.density;
            this.waveformView.timecodePaint.setTextSize((int) (this.density * 12.0F));
            this.waveformView.invalidate();
            this.totalWidth = this.waveformView.pixelLengths[this.waveformView.zoomIndex];
        }

        // Both markers start fully opaque and focusable, and the visible flags match that, so
        // updateDisplay's hide and show logic starts from a known state.
        this.startMarker = this.findViewById(R.id.startmarker);
        this.startMarker.setListener(this);
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;
        this.endMarker = this.findViewById(R.id.endmarker);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        // Needs the waveform and both markers assigned above, since it positions them.
        this.updateDisplay();
        SongLoadTask soundLoadTask = new SongLoadTask(this, 1);
        soundLoadTask.execute();
        this.getSupportActionBar().show();
        // Starts the periodic updater 100 ms after setup.
        this.handler.postDelayed(this.updateRunnable, 100L);
        return;
    }

    /**
     * Inflates the selection menu and removes the clear item, so it never shows here.
     */
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_selection, menu);
        this.optionsMenu = menu;
        MenuItem menuitem = this.optionsMenu.findItem(R.id.menu_clear);
        menuitem.setTitle("My Album");
        this.optionsMenu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Done: stops playback, trims the span between the markers into a temp file, and stores
     * mediaInfo as the global current selection.
     */
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }

            if (this.isPlaying) {
                this.stopPlayback();
            }

            String outPath = this.fileExtension;
            // One fixed name, "temp" plus the song's extension, is reused; an old copy is deleted
            // first.
            File tempDirectory = MixerStorage.tempAudioDir;
            tempDirectory.mkdirs();
            File tempFile = new File(tempDirectory,
                    "temp" + outPath);
            if (tempFile.exists()) {
                MixerStorage.deleteRecursive(tempFile);
            }
            outPath = tempFile.getAbsolutePath();
            if (outPath == null) {
                this.showError(new Exception(),
                        R.string.no_unique_filename);
            } else {

                // Marker pixels become seconds and then frames for the trim thread; duration is
                // rounded whole seconds, e.g. 2.0 s to 14.7 s gives 13.
                double startTime = this.waveformView.pixelsToSeconds(this.startPosition);
                double endTime = this.waveformView.pixelsToSeconds(this.endPosition);
                int startFrame = this.waveformView.secondsToFrames(startTime);
                int endFrame = this.waveformView.secondsToFrames(endTime);
                int duration = (int) (endTime - startTime + 0.5D);

                // The saving dialog is neither cancelable nor measurable, so it stays up until
                // other code dismisses it.
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setTitle(R.string.progress_dialog_saving);
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                AudioTrimThread cb = new AudioTrimThread(this, outPath, startFrame, endFrame, duration);
                cb.start();
            }
            GlobalClass.instance.currentSelection = mediaInfo;
        }
        return super.onOptionsItemSelected(item);
    }

    public final View onCreateView(View parent, String name, Context context,
                                AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Stores the current title under the key onCreate reads back, or the app name when there is no
     * action bar.
     */
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        if (this.getSupportActionBar() != null) {
            savedInstanceState.putCharSequence("actionBarTitle", (String) this.getSupportActionBar().getTitle());
        } else {
            savedInstanceState.putCharSequence("actionBarTitle", this.getString(R.string.app_name));
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    public final void onBackPressed() {
        this.setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Stops a playing player before releasing it, then drops the reference so startPlayback
     * returns early if it is reached afterward.
     */
    public final void onDestroy() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Single refresh step: advances the cursor while playing, moves scrollOffset toward its
     * target, and lays out both markers for the new offset.
     */
    public final synchronized void updateDisplay() {
        if (this.isPlaying) {
            // The player's clock starts at 0 for a byte range, so playOffsetMs is added to get
            // song time.
            int now = this.mediaPlayer.getCurrentPosition() + this.playOffsetMs;
            WaveformView waveform = this.waveformView;
            // convert the playback position from milliseconds to waveform pixels
            int frames = (int) (now * 1.0 * waveform.sampleRate * waveform.zoomFactors[waveform.zoomIndex]
                    / (waveform.samplesPerFrame * 1000.0) + 0.5);
            waveform.setPlayback(frames);
            // Keeps the cursor centred and stops once song time reaches playEndMs.
            this.setViewportOffset(frames - this.visibleWidth / 2);
            if (now >= this.playEndMs) {
                this.stopPlayback();
            }
        }

        int offsetDelta;

        if (!this.isDragging) {
            offsetDelta = this.viewportOffset - this.scrollOffset;
            // A fling moves a thirtieth of the speed and then decays it by 80: speed 500 moves 16
            // px and drops to 420; speed 50 moves 1 px and stops.
            if (this.scrollVelocity != 0) {
                offsetDelta = this.scrollVelocity / 30;
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = 0;
                }

                this.scrollOffset += offsetDelta;
                // Hitting either end stops the fling at once, and the target follows the scroll so
                // no easing runs afterward.
                if (this.scrollOffset + this.visibleWidth / 2 > this.totalWidth) {
                    this.scrollOffset = this.totalWidth - this.visibleWidth / 2;
                    this.scrollVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }

                this.viewportOffset = this.scrollOffset;
            } else {
                // Without a fling, the scroll closes a tenth of the gap per call, but at least one
                // pixel: gap 250 moves 25, gap 4 moves 1, gap -250 moves -25, gap 0 moves nothing.
                if (offsetDelta > 10) {
                    offsetDelta /= 10;
                } else if (offsetDelta > 0) {
                    offsetDelta = 1;
                } else if (offsetDelta >= -10) {
                    offsetDelta = offsetDelta < 0 ? -1 : 0;
                } else {
                    offsetDelta /= 10;
                }
                this.scrollOffset += offsetDelta;
            }
        }
        // Selection and offset are pushed to the waveform, and invalidate requests a redraw with
        // them.
        this.waveformView.selectionStart = this.startPosition;
        this.waveformView.selectionEnd = this.endPosition;
        this.waveformView.offset = this.scrollOffset;
        this.waveformView.invalidate();
        this.startMarker.setContentDescription(this.getResources().getText(
                R.string.start_marker)
                + " " + this.formatTime(this.startPosition));
        this.endMarker.setContentDescription(this.getResources().getText(
                R.string.end_marker)
                + " " + this.formatTime(this.endPosition));

        // Screen x of the start marker: its pixel minus the scroll, minus 46dp.
        int startX = this.startPosition - this.scrollOffset
                - this.startMarkerOffsetPx;
        int markerWidth = this.startMarker.getWidth();
        // Once the marker is wholly off the left edge it is made transparent and pinned at x 0;
        // when it returns while flagged hidden, an updater task is posted at once.
        if (startX + markerWidth < 0) {

            if (this.startMarkerVisible) {
                this.startMarker.setAlpha(0);
                this.startMarkerVisible = false;
            }
            startX = 0;
        } else {// marker is visible
            if (!this.startMarkerVisible) {
                this.handler.postDelayed(new SongEditUpdater(this, 1),
                        0L);
            }
        }

        // End marker x: its pixel minus the scroll, shifted left by its own width and right by
        // 48dp; same hide and show handling as the start marker.
        int endX = this.endPosition - this.scrollOffset
                - this.endMarker.getWidth() + this.endMarkerOffset;
        markerWidth = this.endMarker.getWidth();
        if (endX + markerWidth < 0) {
            if (this.endMarkerVisible) {// marker is currently visible
                this.endMarker.setAlpha(0);
                this.endMarkerVisible = false;
            }
            endX = 0;
        } else {
            if (!this.endMarkerVisible) {
                this.handler.postDelayed(new SongEditUpdater(this, 2),
                        0L);
            }
        }

        AbsoluteLayout.LayoutParams params;
        // set bounds and update markers
        params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT, startX,
                this.markerTopMargin);
        this.startMarker.setLayoutParams(params);
        params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                endX,
                this.waveformView.getMeasuredHeight()
                        - this.endMarker.getHeight() - this.markerBottomMargin);
        this.endMarker.setLayoutParams(params);
        return;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    public final void onResume() {
        super.onResume();
    }

    /** After the song is read: the waveform shows it, and the markers span the whole song. */
    public final void finishOpening() {
        this.waveformView.setSoundFile(this.soundFile);
        this.waveformView.density = this.density;
        this.waveformView.timecodePaint.setTextSize((int) (this.density * 12.0F));
        this.waveformView.invalidate();
        this.totalWidth = this.waveformView.maxPos();
        this.lastStartPixel = -1;
        this.lastEndPixel = -1;
        // Scroll, target and fling all restart at the beginning, so nothing carries over from a
        // previous song.
        this.scrollOffset = this.viewportOffset = this.scrollVelocity = 0;
        this.startPosition = this.waveformView.secondsToPixels(0.0);
        this.endPosition = this.totalWidth;
        this.updateDisplay();
    }

    // A marker drag moves that marker by the finger's travel, within the song and the other marker.
    @Override
    public final void markerTouchStart(MarkerView marker, float x) {
        this.isDragging = true;
        this.touchStartX = x;
        this.posStart = this.startPosition;
        this.posEnd = this.endPosition;
    }

    @Override
    public final void markerTouchMove(MarkerView marker, float x) {
        // Travel is measured from touch start: posStart 100 and a 60 px move give 160, capped at
        // the end marker so the start never passes it; the end marker likewise never goes below
        // the start.
        int delta = (int) (x - this.touchStartX);
        if (marker == this.startMarker) {
            this.startPosition = Math.min(this.clampToWidth(this.posStart + delta), this.endPosition);
        } else {
            this.endPosition = Math.max(this.clampToWidth(this.posEnd + delta), this.startPosition);
        }
        this.updateDisplay();
    }

    @Override
    public final void markerTouchEnd(MarkerView marker) {
        this.isDragging = false;
        this.updateDisplay();
    }

    // A drag on the waveform scrolls it; a short tap plays from (or seeks to) the tapped place.
    @Override
    public final void waveformTouchStart(float x) {
        this.isDragging = true;
        this.touchStartX = x;
        this.touchStartOffset = this.scrollOffset;
        this.scrollVelocity = 0;
        this.touchStartTime = System.currentTimeMillis();
    }

    @Override
    public final void waveformTouchMove(float x) {
        // Dragging left raises the offset: touch at 300 with offset 200, finger now at 250, gives
        // 250, clamped to 0..totalWidth.
        this.scrollOffset = this.clampToWidth((int) (this.touchStartOffset + (this.touchStartX - x)));
        this.updateDisplay();
    }

    @Override
    public final void waveformTouchEnd() {
        this.isDragging = false;
        // After a drag the target takes the reached offset, so updateDisplay does not ease back.
        this.viewportOffset = this.scrollOffset;
        if (System.currentTimeMillis() - this.touchStartTime < 300) {
            // A tap's x plus the scroll gives the tapped waveform pixel. While playing, the player
            // seeks there minus playOffsetMs, since its clock starts at playOffsetMs; otherwise
            // playback starts at the tap.
            int tapped = (int) (this.touchStartX + this.scrollOffset);
            if (this.isPlaying) {
                this.mediaPlayer.seekTo(this.waveformView.pixelsToMillis(tapped) - this.playOffsetMs);
            } else {
                this.startPlayback(tapped);
            }
        }
    }

    // Each redraw notes the visible width and keeps scrolling or playback moving.
    @Override
    public final void waveformDraw() {
        this.visibleWidth = this.waveformView.getMeasuredWidth();
        // Redraws keep calling updateDisplay while the scroll trails its target (unless
        // markerDragging is set), while playing, or during a fling.
        if ((this.viewportOffset != this.scrollOffset && !this.markerDragging) || this.isPlaying || this.scrollVelocity != 0) {
            this.updateDisplay();
        }
    }

    /**
     * Space toggles playback from the start marker, since startPlayback stops when already
     * playing; other keys go to the default handling.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_SPACE) {
            return super.onKeyDown(keyCode, event);
        }
        this.startPlayback(this.startPosition);
        return true;
    }

}
