/*
 * A single callback and factory object whose behaviour depends on an integer kind and an untyped
 * target fixed at construction; each interface method casts target to the type that kind implies,
 * so a kind paired with the wrong target fails with ClassCastException only when the method runs.
 * It also carries font helpers that copy font data to a temporary file and pick the closest weight
 * and italic match, a database-backed job ID counter, profile install result logging, loader and
 * fetcher factories, and completion handlers that publish edited video output and finish the
 * screen.
 */
package app.media.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.FactoryPool;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;

import ads.AdUnitHolder;

import audio.video.mixer.video.editor.Activity_Splash;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;
import audio.video.mixer.video.editor.VideoDuets.SidebySide_MergeVideo;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageEditActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_VideoReverseActivity;

import com.google.android.gms.internal.ads.te0;

import completion.CompletionListener;

import font.FontEntry;
import font.FontFamilyEntry;
import font.FontSource;

import fontfile.FontFileEntry;

import gesture.GestureListener;

import helper.SchedulerHelper;

import app.launch.ResultListener;

import app.joiner.ui.ShareLauncher;

import loader.AssetLoader;
import loader.FetcherFactory;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ModelLoaderProvider;
import loader.ResourceLoader;
import loader.UriLoader;

import app.media.MediaHolder;
import app.media.MenuHandler;
import app.media.MenuState;

import menu.MenuBuilderItem;
import menu.MenuElement;
import menu.MenuPresenterCallback;

import player.VideoCallback;

import app.pool.ObjectPool;

import androidx.work.impl.model.Preference;

import com.airbnb.lottie.LottieDrawable;

import request.ModelRequest;

import selector.ScreenCallback;

import app.mixer.selection.SelectionListener;

import app.mixer.selection.MixerStorage;
import app.ui.video.ValueCallback;

import streams.StreamUtils;

import app.compat.AdConfig;

import text.TextViewHelper;

import typeface.MatchScorer;
import typeface.TypefaceCompatCore;

import app.ui.video.DialogClickListener;
import app.ui.video.SaveResultSubscriber;
import app.ui.video.MediaScanListener;
import app.ui.video.PreparedListener;
import video.ThumbListener;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared callback and factory implementation; {@link #kind} selects which behaviour applies.
 */
public class EventDispatcher implements VideoCallback, MenuPresenterCallback, MenuHandler, CompletionListener, SelectionListener, ThumbListener, ValueCallback, ResultListener, LoaderFactory, FetcherFactory, ModelLoaderProvider {
    /**
     * Chooses the branch taken by the switch-based methods; methods without a switch still assume
     * one particular target type whatever kind holds.
     */
    public final int kind;
    /**
     * Holds whatever the chosen kind needs (a database, activity, map, listener, resolver or
     * helper), and every method reaches it through a cast.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target fit together; the caller must pair them correctly
     * or the first mismatched method call throws.
     */
    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The argument is ignored; kind 27 gets a SchedulerHelper that is handed this object before
     * the constructor has returned.
     */
    public EventDispatcher(int ignored) {
        this.kind = 27;
        this.target = new SchedulerHelper(this);
    }

    /**
     * Kind 6 wraps a GestureDetector that forwards touch events to the given listener, with no
     * explicit Handler passed.
     */
    public EventDispatcher(Context context, GestureListener listener) {
        this.kind = 6;
        this.target = new GestureDetector(context, listener, null);
    }

    /**
     * Kind 8 requires a view; kind is already set when a null argument reaches the throw, but
     * target is never assigned because construction fails.
     */
    public EventDispatcher(TextView textView) {
        this.kind = 8;
        if (textView != null) {
            this.target = new TextViewHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }

    /**
     * Kind 4 stores the font source itself as target, with no copy.
     */
    public EventDispatcher(FontSource fontRequest) {
        this.kind = 4;
        this.target = fontRequest;
    }

    /**
     * Kind 22 copies the config entries into a new HashMap and wraps it read-only, so later
     * changes to the config's map are not seen and writes through target throw
     * UnsupportedOperationException.
     */
    public EventDispatcher(AdConfig config) {
        this.kind = 22;
        this.target = Collections.unmodifiableMap(new HashMap((Map) config.entries));
    }

    /**
     * Kind 5 starts with an empty concurrent map that createFontTypeface fills with native
     * typeface pointers mapped to their font family.
     */
    public EventDispatcher() {
        this.kind = 5;
        this.target = new ConcurrentHashMap();
    }

    /**
     * Typeface is built from a file path here, so the stream is first copied to a temporary file.
     * Null comes back when no temporary file is available, the copy reports failure, or Typeface
     * throws a RuntimeException. The stream is not closed here; the caller owns it.
     */
    public Typeface createFromStream(Context context, InputStream is) {
        File tmpFile = StreamUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!StreamUtils.copyStreamToFile(tmpFile, is)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on success and failure alike, so the temporary file is removed on every path
            // once it exists.
            tmpFile.delete();
        }
    }

    /**
     * Scores the entries with a kind 6 ScreenCallback that reads weight and italic from each
     * FontFileEntry; an empty array gives null.
     */
    public FontFileEntry findBestFont(int style, FontFileEntry[] entries) {
        return (FontFileEntry) selectBestMatch(entries, style, new ScreenCallback(6, this));
    }

    /**
     * An empty array returns null before any lookup. Otherwise the best match's content URI is
     * opened and handed to createFromStream; an IOException while opening yields null, and the
     * stream, possibly still null, goes to closeQuietly in every case.
     */
    public Typeface createFromFontFiles(Context context, FontFileEntry[] entries, int style) {
        InputStream inputStream = null;
        if (entries.length < 1) {
            return null;
        }
        FontFileEntry entry = findBestFont(style, entries);
        try {
            inputStream = context.getContentResolver().openInputStream(entry.uri);
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Same temp file route as createFromStream, with the raw resource copied instead of a stream.
     * The path and style arguments do not affect the result here.
     */
    public Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
        File tmpFile = StreamUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!StreamUtils.copyResourceToFile(tmpFile, res, id)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(tmpFile.getPath());
            return createFromFile;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /** Returns the stored value for the key and stores the next one, wrapping to 0 after Integer.MAX_VALUE. */
    public final int incrementIdForKey(String key) {
        // The read and the write happen inside one transaction on the WorkDatabase target, so the
        // returned value and the stored next value stay consistent. A missing key counts as 0: the
        // first call returns 0 and stores 1.
        int currentId;
        int i;
        ((WorkDatabase) this.target).beginTransaction();
        try {
            Long id = ((WorkDatabase) this.target).preferenceDao().getLongValue(key);
            if (id != null) {
                currentId = id.intValue();
            } else {
                currentId = 0;
            }
            // At Integer.MAX_VALUE the method returns MAX_VALUE and stores 0, where plain addition
            // would have stored Integer.MIN_VALUE.
            if (currentId != Integer.MAX_VALUE) {
                i = currentId + 1;
            } else {
                i = 0;
            }
            ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference(key, i));
            ((WorkDatabase) this.target).setTransactionSuccessful();
            ((WorkDatabase) this.target).endTransaction();
            // endTransaction has already run at this point, so the transaction is closed on the
            // success path as well as in the catch.
            return currentId;
        } catch (Throwable th) {
            ((WorkDatabase) this.target).endTransaction();
            // Ending the transaction without setTransactionSuccessful leaves nothing committed,
            // and the original throwable then propagates unchanged.
            throw th;
        }
    }

    /**
     * Locks on the class so callers on different instances cannot interleave the read and the
     * reset. A counter value inside [lowerBound, upperBound] is returned as is; anything else is
     * replaced by lowerBound, and lowerBound + 1 is stored as the next value. Example: bounds 0 to
     * 100 and stored 101; incrementIdForKey returns 101 and stores 102, which is out of range, so
     * 0 is returned and 1 is stored.
     */
    public final int nextJobSchedulerId(int lowerBound, int upperBound) {
        int incrementIdForKey;
        synchronized (EventDispatcher.class) {
            incrementIdForKey = incrementIdForKey("next_job_scheduler_id");
            // This check also catches the wrap to 0 after Integer.MAX_VALUE whenever lowerBound is
            // above 0.
            if (incrementIdForKey < lowerBound || incrementIdForKey > upperBound) {
                incrementIdForKey = lowerBound;
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", incrementIdForKey + 1));
            }
        }
        return incrementIdForKey;
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns the result code into a readable name for logging; code 9 and any code not listed log
     * an empty message.
     */
    @Override
    public final void onProfileResult(int resultCode, Object diagnostics) {
        String diagnosticName;
        switch (resultCode) {
            case 1:
                diagnosticName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                diagnosticName = "";
                break;
        }
        // Codes 6, 7 and 8 log at error level with diagnostics cast to Throwable, so for those
        // codes diagnostics must be a Throwable or null.
        switch (resultCode) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", diagnosticName, (Throwable) diagnostics);
                break;
            default:
                Log.d("ProfileInstaller", diagnosticName);
                break;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Picks the family entry closest in weight and italic through a kind 4 AdConfig scorer, builds
     * the typeface, caches it, and records its native pointer against the family in the kind 5
     * map. A family with no entries returns null before anything is built.
     */
    public Typeface createFontTypeface(Context context, FontFamilyEntry fontFamily, Resources resources, int style) {
        FontEntry bestFont = (FontEntry) selectBestMatch(fontFamily.entries, style, new AdConfig(4, this));
        if (bestFont == null) {
            return null;
        }
        int fontResId = bestFont.resourceId;
        String fontPath = bestFont.fileName;
        // Creation goes through the shared TypefaceCompatCore implementation rather than this
        // object's own createFromResources, so whichever implementation is installed there does
        // the work.
        Typeface typeface = TypefaceCompatCore.impl.createFromResources(context, resources, fontResId, fontPath, style);
        if (typeface != null) {
            // The cache key is built with 0 in the fourth position, so entries stored here are
            // keyed only by resources, id, path and style.
            TypefaceCompatCore.cache.put(TypefaceCompatCore.createCacheKey(resources, fontResId, fontPath, 0, style), typeface);
        }
        // Zero stands for no pointer found; a typeface whose pointer cannot be read is still
        // returned but is not recorded in the map.
        long nativePtr = 0;
        if (typeface != null) {
            try {
                // native_instance is read by reflection; if the field is missing or inaccessible
                // the error is logged, the pointer stays 0 and the typeface is still returned.
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativePtr = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativePtr != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativePtr), fontFamily);
        }
        return typeface;
    }

    @Override
    public final Object createRequestHelper() {
        // Each call builds a fresh ModelRequest from the two values held in the target's m and n
        // fields; target must be a te0.
        te0 holder = (te0) this.target;
        return new ModelRequest((AdUnitHolder) holder.m, (ObjectPool) holder.n);
    }

    /**
     * Kind 14 drives the fast video screen and every other kind the slow video screen. Both
     * branches seek the preview, set the two time labels and store start and end in the screen's
     * range.
     */
    @Override
    public final void notifyRange(int start, int end) {
        switch (this.kind) {
            case 14:
                PreparedListener preparedListener = (PreparedListener) this.target;
                ConvertFastVideoActivity activity = (ConvertFastVideoActivity) preparedListener.target;
                // The video seeks only while thumb 1 is selected, and then to the left thumb's
                // progress instead of to start.
                if (activity.sliceSeekBar.getSelectedThumb() == 1) {
                    ConvertFastVideoActivity convertFastVideoActivity = (ConvertFastVideoActivity) preparedListener.target;
                    convertFastVideoActivity.videoView.seekTo(convertFastVideoActivity.sliceSeekBar.getLeftProgress());
                }
                ((ConvertFastVideoActivity) preparedListener.target).leftPointer.setText(ConvertFastVideoActivity.formatTime(start));
                ((ConvertFastVideoActivity) preparedListener.target).rightPointer.setText(ConvertFastVideoActivity.formatTime(end));
                ConvertFastVideoActivity.formatTime(start);
                ((ConvertFastVideoActivity) preparedListener.target).getClass();
                ((ConvertFastVideoActivity) preparedListener.target).sliceRange.start = start;
                ConvertFastVideoActivity.formatTime(end);
                ((ConvertFastVideoActivity) preparedListener.target).getClass();
                ((ConvertFastVideoActivity) preparedListener.target).sliceRange.end = end;
                return;
            // Any kind other than 14 ends up here, so the PreparedListener's target must then be a
            // ConvertSlowVideoActivity.
            default:
                PreparedListener preparedListener2 = (PreparedListener) this.target;
                ConvertSlowVideoActivity activity2 = (ConvertSlowVideoActivity) preparedListener2.target;
                if (activity2.seekBar.getSelectedThumb() == 1) {
                    ConvertSlowVideoActivity convertSlowVideoActivity = (ConvertSlowVideoActivity) preparedListener2.target;
                    convertSlowVideoActivity.videoView.seekTo(convertSlowVideoActivity.seekBar.getLeftProgress());
                }
                ((ConvertSlowVideoActivity) preparedListener2.target).leftPointer.setText(ConvertSlowVideoActivity.formatTime(start));
                ((ConvertSlowVideoActivity) preparedListener2.target).rightPointer.setText(ConvertSlowVideoActivity.formatTime(end));
                ConvertSlowVideoActivity.formatTime(start);
                ((ConvertSlowVideoActivity) preparedListener2.target).getClass();
                ((ConvertSlowVideoActivity) preparedListener2.target).trimRange.start = start;
                ConvertSlowVideoActivity.formatTime(end);
                ((ConvertSlowVideoActivity) preparedListener2.target).getClass();
                ((ConvertSlowVideoActivity) preparedListener2.target).trimRange.end = end;
                return;
        }
    }

    @Override
    public final void onMenuClosed(MenuElement item, boolean z) {
        // Closing an item of a submenu first closes its whole root menu.
        if (item instanceof MenuBuilderItem) {
            item.getRootMenu().close(false);
        }
        // The close is forwarded to the presenter callback held by the MenuState only when one is
        // set.
        MenuPresenterCallback menuPresenterCallback = ((MenuState) this.target).presenterCallback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onMenuClosed(item, z);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        // target must be the ContentResolver that the fetcher reads the URI through.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String assetPath) {
        // Builds the fetcher from the arguments alone; target plays no part here.
        return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 1);
    }

    @Override
    public final void onSavingFinished() {
        // Kind 1 forwards to a wrapped VideoCallback. Kind 17 publishes a side by side merge, kind
        // 18 an image edit and every other kind a reversed video; each of these hands the output
        // to a MediaScanListener, opens VideoPlayActivity with the output path as EXTRA_TEXT and
        // finishes the screen.
        switch (this.kind) {
            case 1:
                ((VideoCallback) this.target).onSavingFinished();
                return;
            case 17:
                // Merge result: the output path is read from outputPath and the activity from context.
                FactoryPool resultHolder = (FactoryPool) ((ScreenCallback) this.target).holder;
                // The temporary and merge directories are emptied before the result is scanned and
                // played.
                MixerStorage.clearTempDir((SidebySide_MergeVideo) resultHolder.context);
                MixerStorage.clearMergeDir((SidebySide_MergeVideo) resultHolder.context);
                // The file is handed both to a MediaScanListener and to a MEDIA_SCANNER_SCAN_FILE
                // broadcast for the same path.
                new MediaScanListener(((SidebySide_MergeVideo) resultHolder.context).getApplicationContext(), new File(resultHolder.outputPath), 5);
                Intent Ssmediscanindent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Ssmediscanindent.setData(Uri.fromFile(new File(resultHolder.outputPath)));
                ((SidebySide_MergeVideo) resultHolder.context).sendBroadcast(Ssmediscanindent);
                Intent in = new Intent((SidebySide_MergeVideo) resultHolder.context, VideoPlayActivity.class);
                in.putExtra("android.intent.extra.TEXT", resultHolder.outputPath);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The player is started through ShareLauncher with the screen's loaderView before
                // finish, so the launch is issued while the activity is still alive.
                ShareLauncher.launch(((SidebySide_MergeVideo) resultHolder.context).loaderView, in);
                ((SidebySide_MergeVideo) resultHolder.context).finish();
                return;
            case 18:
                new MediaScanListener(((ImageEditActivity) this.target).getApplicationContext(), new File(GlobalClass.lastPath), 6);
                Intent Ssmediscanindent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // This scan URI is parsed straight from GlobalClass.lastPath, while the merge
                // branch builds its URI with Uri.fromFile.
                Ssmediscanindent2.setData(Uri.parse(GlobalClass.lastPath));
                ((ImageEditActivity) this.target).sendBroadcast(Ssmediscanindent2);
                Intent in2 = new Intent((ImageEditActivity) this.target, VideoPlayActivity.class);
                in2.putExtra("android.intent.extra.TEXT", GlobalClass.lastPath);
                in2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShareLauncher.launch(((ImageEditActivity) this.target).loaderView, in2);
                ((ImageEditActivity) this.target).finish();
                return;
            // Every kind other than 1, 17 and 18 arrives here, so target must be a
            // Reverse_VideoReverseActivity.
            default:
                MixerStorage.clearTempDir((Reverse_VideoReverseActivity) this.target);
                MixerStorage.clearMergeDir((Reverse_VideoReverseActivity) this.target);
                new MediaScanListener(((Reverse_VideoReverseActivity) this.target).getApplicationContext(), new File(((Reverse_VideoReverseActivity) this.target).outputPath), 10);
                Log.d("VideoReverseActivity", "Commnad Execute Sucessfully");
                Intent intent = new Intent((Reverse_VideoReverseActivity) this.target, VideoPlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("android.intent.extra.TEXT", ((Reverse_VideoReverseActivity) this.target).outputPath);
                ShareLauncher.launch(((Reverse_VideoReverseActivity) this.target).loaderView, intent);
                ((Reverse_VideoReverseActivity) this.target).finish();
                return;
        }
    }

    @Override
    public final void finishProcessing() {
        // Kind 12 moves from the splash screen to StartAppActivity, and kinds 13 and 16 publish
        // compressed or format-converted output; every other kind starts building a looped audio
        // track for the animation preview.
        switch (this.kind) {
            case 12:
                ((Activity_Splash) this.target).startActivity(new Intent((Activity_Splash) this.target, StartAppActivity.class));
                ((Activity_Splash) this.target).finish();
                return;
            case 13:
                // The screen is reached through the DialogClickListener's payload, a
                // SaveResultSubscriber whose activity field holds it.
                SaveResultSubscriber payload = (SaveResultSubscriber) ((DialogClickListener) this.target).payload;
                Intent Ssmediscanindent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Ssmediscanindent.setData(Uri.fromFile(new File(((CompressVideoActivity) payload.activity).outputPath)));
                ((CompressVideoActivity) payload.activity).sendBroadcast(Ssmediscanindent);
                Intent in = new Intent((CompressVideoActivity) payload.activity, VideoPlayActivity.class);
                in.putExtra("android.intent.extra.TEXT", ((CompressVideoActivity) payload.activity).outputPath);
                ShareLauncher.launch(((CompressVideoActivity) payload.activity).loaderView, in);
                ((CompressVideoActivity) payload.activity).finish();
                return;
            case 16:
                SaveResultSubscriber payload2 = (SaveResultSubscriber) ((DialogClickListener) this.target).payload;
                Intent Ssmediscanindent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Ssmediscanindent2.setData(Uri.fromFile(new File(((ConvertVideoFormatActivity) payload2.activity).outputPath)));
                ((ConvertVideoFormatActivity) payload2.activity).sendBroadcast(Ssmediscanindent2);
                Intent in2 = new Intent((ConvertVideoFormatActivity) payload2.activity, VideoPlayActivity.class);
                in2.putExtra("android.intent.extra.TEXT", ((ConvertVideoFormatActivity) payload2.activity).outputPath);
                ShareLauncher.launch(((ConvertVideoFormatActivity) payload2.activity).loaderView, in2);
                ((ConvertVideoFormatActivity) payload2.activity).finish();
                return;
            // Any kind not listed above lands here, so target must be a
            // VideoAnimationPreviewActivity.
            default:
                ((VideoAnimationPreviewActivity) this.target).playController.showOverlay();
                ((LinearLayout) ((VideoAnimationPreviewActivity) this.target).findViewById(R.id.lin_progressview)).setVisibility(View.VISIBLE);
                // The song is looped to cover the whole video, in seconds.
                ((VideoAnimationPreviewActivity) this.target).scaleFactor = ((VideoAnimationPreviewActivity) this.target).videoView.getDuration() / 1000.0f;
                ((VideoAnimationPreviewActivity) this.target).outputFile = new File(MixerStorage.documentsTempDir, "audio.txt");
                ((VideoAnimationPreviewActivity) this.target).sourceFile = new File(MixerStorage.tempAudioDir, "audio.mp3");
                ((VideoAnimationPreviewActivity) this.target).sourceFile.delete();
                ((VideoAnimationPreviewActivity) this.target).outputFile.delete();
                // x counts the entries written before the current one. The list file was deleted
                // just above, so the appends below always start from an empty list.
                int x = 0;
                long step;
                // Append the same audio entry to the concat list until it covers the required length (at most 102 entries).
                do {
                    // Every line names the same selected title, so the concat list repeats one
                    // song.
                    String line = String.format("file '%s'", ((VideoAnimationPreviewActivity) this.target).globals.currentSelection.title);
                    File file = new File(MixerStorage.documentsTempDir, "audio.txt");
                    // The directory and file are checked on every pass; a failed createNewFile is
                    // only printed, and the FileWriter below creates the file itself if it is
                    // still missing.
                    if (!MixerStorage.documentsTempDir.exists()) {
                        MixerStorage.documentsTempDir.mkdirs();
                    }
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // try-with-resources closes the writer on each pass, so each line is
                        // flushed before the next append opens the file again.
                        try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true))) {
                            out.append(line);
                            out.newLine();
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // The loop stops once durationMs times x reaches the needed milliseconds.
                    // Example: a 10000 ms video and a 3000 ms song compare 0, 3000, 6000 and 9000
                    // and go on, then 12000 at x = 4 stops, leaving five lines. A durationMs of 0
                    // never covers the video, so the cap ends the loop.
                    step = x;
                    Log.e("audio", x + " is D  " + (((VideoAnimationPreviewActivity) this.target).scaleFactor * 1000.0f) + "___" + (((VideoAnimationPreviewActivity) this.target).globals.currentSelection.durationMs * step));
                } while (!(((VideoAnimationPreviewActivity) this.target).scaleFactor * 1000.0f <= ((VideoAnimationPreviewActivity) this.target).globals.currentSelection.durationMs * step) && ++x <= 101);
                // Either branch yields a ChangeMusic_ .mp4 path in MixerStorage.moviesDir named by
                // the current time to the second, with English month abbreviations.
                File previewDirectory = MixerStorage.moviesDir;
                if (GlobalClass.pickCount == 5) {
                    ((VideoAnimationPreviewActivity) this.target).previewTitle = new File(previewDirectory, "ChangeMusic_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
                } else {
                    ((VideoAnimationPreviewActivity) this.target).previewTitle = new File(previewDirectory, "ChangeMusic_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
                }
                ((VideoAnimationPreviewActivity) this.target).loaderView.setAnimation((int) R.raw.loading_video);
                ((VideoAnimationPreviewActivity) this.target).loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ((VideoAnimationPreviewActivity) this.target).loaderView.setVisibility(View.VISIBLE);
                ((VideoAnimationPreviewActivity) this.target).loaderView.playAnimation();
                ((VideoAnimationPreviewActivity) this.target).loaderView.setRepeatCount(LottieDrawable.INFINITE);
                ((VideoAnimationPreviewActivity) this.target).command = "-f concat -safe 0 -i " + ((VideoAnimationPreviewActivity) this.target).outputFile.getAbsolutePath() + " -c copy -preset ultrafast" + " -ac 2 " + ((VideoAnimationPreviewActivity) this.target).sourceFile.getAbsolutePath();
                // The concat command reads the list with -safe 0, which lets ffmpeg accept the
                // absolute paths in it, and writes its result to sourceFile, whose path is also
                // passed separately to the completion handler.
                String cmdAudio = ((VideoAnimationPreviewActivity) this.target).sourceFile.getAbsolutePath();
                System.gc();
                // FFmpeg runs with a kind 16 MediaHolder that receives the activity and the audio
                // path, and that holder handles whatever follows once the audio is built.
                com.bumptech.glide.FFmpegRunner.run(((VideoAnimationPreviewActivity) this.target).command, new MediaHolder((VideoAnimationPreviewActivity) this.target, cmdAudio, 16));
                return;
        }
    }

    @Override
    public final ModelLoader createLoader(LoaderRegistry multiFactory) {
        // Kind 25 builds an AssetLoader with this object as its fetcher factory, and kind 28 a
        // ResourceLoader over the Resources target plus the registry's Uri to InputStream loader.
        // Every other kind builds a UriLoader backed by this object.
        switch (this.kind) {
            case 25:
                return new AssetLoader((AssetManager) this.target, this);
            case 28:
                return new ResourceLoader((Resources) this.target, multiFactory.lookup(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Accepts only data:image URLs whose header, the part before the first comma, ends in ;base64,
     * and decodes everything after that comma. Example: data:image/png;base64,AAAA yields a stream
     * of the decoded bytes, while data:image/png,AAAA throws.
     */
    public static ByteArrayInputStream parseBase64DataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of a comma.
        int commaIndex = url.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else if (url.substring(0, commaIndex).endsWith(";base64")) {
            // Malformed base64 content makes Base64.decode throw IllegalArgumentException, the
            // same exception type as the other rejections.
            return new ByteArrayInputStream(Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT));
        } else {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
    }

    /**
     * Bit 0 of the style asks for bold (700, otherwise 400) and bit 1 for italic. The score is
     * twice the weight distance plus 1 when italic differs, so italic only decides between equal
     * weights; the lowest score wins, ties keep the earliest entry and an empty array returns
     * null. Example: bold italic wanted, 700 upright scores 1 and 600 italic scores 200, so the
     * upright bold wins.
     */
    public static Object selectBestMatch(Object[] families, int targetStyle, MatchScorer fontSelector) {
        int targetWeight = (targetStyle & 1) == 0 ? 400 : 700;
        boolean targetItalic = (targetStyle & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object family : families) {
            int score = (Math.abs(fontSelector.getWeight(family) - targetWeight) * 2) + (fontSelector.isItalic(family) == targetItalic ? 0 : 1);
            // best == null forces the first entry to be taken, and the strict comparison keeps the
            // earlier of two equal scores.
            if (best == null || bestScore > score) {
                bestScore = score;
                best = family;
            }
        }
        return best;
    }

    @Override
    public final void onFailure() {
        // Kind 1 forwards the failure, kind 18 just closes the image editor, and every other kind
        // ignores it.
        switch (this.kind) {
            case 1:
                ((VideoCallback) this.target).onFailure();
                return;
            case 18:
                ((ImageEditActivity) this.target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(float position) {
        // Only kind 1 forwards progress; every other kind drops it.
        switch (this.kind) {
            case 1:
                ((VideoCallback) this.target).onProgressChanged(position);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuElement item) {
        // Picking the item that is already current returns false without notifying anyone. Any
        // other item must be a MenuBuilderItem or the cast below throws, and the choice then goes
        // to the presenter callback, with false when none is set.
        if (item == ((MenuState) this.target).currentItem) {
            return false;
        }
        ((MenuBuilderItem) item).owner.getClass();
        ((MenuState) this.target).getClass();
        MenuPresenterCallback menuPresenterCallback = ((MenuState) this.target).presenterCallback;
        if (menuPresenterCallback != null) {
            return menuPresenterCallback.onMenuItemSelected(item);
        }
        return false;
    }

    /**
     * Shows how many videos are in the global selection and redraws the adapter. As these are view
     * updates, Android requires this to run on the UI thread.
     */
    @Override
    public final void onSelectionChanged() {
        ((ImageSelectionActivity) this.target).countText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
        ((ImageSelectionActivity) this.target).adapter.notifyDataSetChanged();
    }
}
