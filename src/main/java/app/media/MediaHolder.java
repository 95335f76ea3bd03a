/*
 * Packs many unrelated helpers into one class: each instance holds two untyped slots, primary and
 * secondary, plus a kind code, and each method casts those slots to the types its own role needs,
 * so calling a method on an instance built for another role fails with a ClassCastException. The
 * largest group is bitmap reuse: a kind-22 holder turns width, height and config into a pooled key
 * and stores or takes bitmaps through a nested kind-23 grouped linked map. Other roles compute hex
 * digest cache keys, release per-key locks, bind SQL arguments, pass fetch results to a decode
 * job, wrap EditText input, start a consent request, handle row menu clicks and finish video
 * saving in a preview activity.
 */
package app.media;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoAnimationPreviewActivity;

import selector.ScreenCallback;
import app.threading.MainThreadPoster;
import bitmap.AnimatedResult;
import bitmap.BitmapResource;
import bitmap.StreamBuffer;
import bitmap.SqlQuery;
import player.VideoCallback;
import callbacks.ConsentCallback;
import cancel.Canceller;
import codec.CacheKey;
import codec.DataSource;
import codec.Decoder;
import codec.Encoder;
import codec.ImageParser;
import codec.Options;
import consent.ConsentManager;
import consent.ConsentProvider;
import consent.DeviceUtils;
import consent.Preconditions;
import decoder.HeaderListener;
import disk.Digester;
import disk.KeyLock;
import dispatch.FontRequestCallback;
import edit.EditTextHelper;
import engine.DecodeJob;
import engine.JobCallback;
import engine.JobKey;
import engine.Resource;
import engine.Strategy;
import engine.StrategyImpl;
import app.launch.LauncherFactory;
import future.StateRegistry;
import helpers.ByteBufferUtil;
import helpers.ErrorHolder;
import helpers.LruCache;
import helpers.Utils;
import launch.ConsentRunnable;
import listener.DecodeListener;
import loader.FetchRequest;
import loader.LoaderRegistry;
import model.Bounds;
import model.ConsentSettings;
import pool.BitmapKey;
import pool.BitmapPool;
import pool.DecodeOptions;
import pool.Key;
import pool.LinkedEntry;
import pool.Poolable;
import pool.ReleaseCallback;
import query.ResizeListener;
import app.pool.ObjectPool;
import consent.ResultListener;
import response.ResultCallback;
import result.DeliverValueRunnable;
import result.ResultValue;
import runnable.DeliverFailureRunnable;
import state.OperationState;
import statement.StatementBinder;
import consent.StatusBox;
import styles.Styleable;
import tasks.TaskExecutor;
import text.EditTextState;
import app.compat.AdConfig;
import app.joiner.ui.DeleteClickListener;
import app.joiner.ui.ExportedVideoAdapter;
import app.mixer.selection.VideoItem;
import util.Strings;
import work.Checks;
import work.FailureState;
import work.StateValue;
import work.SuccessState;

import com.bumptech.glide.load.data.FetchCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class MediaHolder implements DecodeListener, ResizeListener, StateValue, VideoCallback, Disposable, Decoder, FetchCallback, Key, Encoder, SqlQuery, Toolbar.OnMenuItemClickListener {
  public static MediaHolder defaultInstance;

  /**
   * First role slot; its type depends on the role, for example an LruCache for kind 25, a
   * BitmapPool for kind 22, the head LinkedEntry for kind 23 and the LoaderRegistry for kind 26.
   */
  public Object primary;
  /**
   * Second role slot, for example the nested kind-23 map inside a kind-22 holder, the Handler used
   * by onResultPosted or the activity used by onSavingFinished.
   */
  public Object secondary;
  /**
   * Role code; decodeWith, onCancel and toString branch on it, while most other methods assume the
   * slots already hold the right types.
   */
  public int kind;

  public MediaHolder(int kind){
    this.kind = kind;
    // Any code not listed here falls to the default state-holder role, which publishes
    // StateValue.INITIAL through setState right away so observers start with a state.
    switch (kind) {
      case 25:
        // Key cache role: the LruCache keeps computed key strings for getOrComputeKey, and
        // computeSha256Key casts the secondary slot to ObjectPool to borrow and return digesters.
        this.primary = new LruCache(1000L);
        this.secondary = LauncherFactory.newLauncher(10, new ScreenCallback(24, this));
      break;
      case 22:
      // Bitmap pool role: the BitmapPool recycles BitmapKey objects, and the nested kind-23 holder
      // groups the bitmaps by key.
      this.primary = new BitmapPool(0);
      this.secondary = new MediaHolder(23);
      break;
      case 23:
      // Grouped map role: the LinkedEntry with a null key is the list head that putValue,
      // takeEntry and evictLast link entries around, and the HashMap finds the entry for a key.
      this.primary = new LinkedEntry(null);
      this.secondary = new HashMap();
      break;
      case 24:
      // Lock table role used by releaseLock: the map holds one KeyLock per safe key, and released
      // locks are offered to the secondary slot.
      this.primary = new HashMap();
      this.secondary = new AdConfig(22);
      break;
      default:
      this.primary = new androidx.lifecycle.PendingValue();
      this.secondary = new StateRegistry();
      setState(StateValue.INITIAL);
    }
  }

  public MediaHolder(String str) {
    // The String becomes the primary slot, which getId returns; the secondary slot is null.
    this(str, 11, (Object) null);
    this.kind = 11;
  }

  /**
   * Kind 8: the listener list and the fragment host read by the forwardFlag methods.
   */
  public MediaHolder(androidx.fragment.app.i0_2 fragmentHost) {
    this.kind = 8;
    this.primary = new CopyOnWriteArrayList();
    this.secondary = fragmentHost;
  }

  /**
   * Builds two parallel arrays whose length comes from list; list2 must have at least as many
   * entries, or get throws IndexOutOfBoundsException. For example, [5, 9] and [0.0, 1.0] give
   * int[]{5, 9} and float[]{0.0, 1.0}.
   */
  public MediaHolder(ArrayList<Integer> list, ArrayList<Float> list2) {
    this.kind = 4;
    int size = list.size();
    this.primary = new int[size];
    this.secondary = new float[size];
    int i = 0;
    while (i < size) {
      ((int[]) this.primary)[i] = list.get(i).intValue();
      ((float[]) this.secondary)[i] = list2.get(i).floatValue();
      i++;
    }
  }

  public MediaHolder(Activity activity) {
    this.kind = 14;
    this.primary = activity;
    // Kind 14 for requestAd: the activity plus the ConsentManager that ConsentProvider holds for
    // it.
    this.secondary = (ConsentManager) ConsentProvider.forActivity(activity).manager.get();
  }

  public MediaHolder(CardView cardView) {
    // Only the secondary slot is set; setShadowPadding is the only method here that reads it.
    this.kind = 3;
    this.secondary = cardView;
  }

  public MediaHolder(androidx.activity.result.FactoryPool resultHolder) {
    // The delegate chain ends in the (secondary, primary, kind) constructor, so the registry lands
    // in the primary slot for formatFindByClass.
    this(new LoaderRegistry(resultHolder));
    this.kind = 26;
  }

  public MediaHolder(int i, int i2) {
    // Two values spread evenly over 0 to 1, the first at 0.0 and the last at 1.0.
    this.kind = 4;
    this.primary = new int[]{i, i2};
    this.secondary = new float[]{0.0f, 1.0f};
  }

  public MediaHolder(int i, int i2, int i3) {
    // Three values spread evenly, with the middle one at 0.5.
    this.kind = 4;
    this.primary = new int[]{i, i2, i3};
    this.secondary = new float[]{0.0f, 0.5f, 1.0f};
  }

  public MediaHolder(TextView textView) {
    this.kind = 1;
    // getClass on a null view throws NullPointerException here, so a null TextView fails at
    // construction instead of on first use.
    textView.getClass();
    this.primary = textView;
  }

  /**
   * Note the argument order: this constructor takes secondary first, while the one below takes
   * primary first.
   */
  public MediaHolder(Object secondary, Object primary, int kind) {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }

  /**
   * Kind 17, the row menu of My creations (secondary is the ExportedVideoAdapter, primary the row's
   * VideoItem): share sends the video; delete asks first, then DeleteClickListener removes it.
   */
  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    ExportedVideoAdapter adapter = (ExportedVideoAdapter) this.secondary;
    VideoItem video = (VideoItem) this.primary;
    if (item.getItemId() == R.id.action_share_video) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("video/mp4");
      // The stream extra carries the Uri that ExportedVideoAdapter.getVideoUri returns for the
      // file at video.path, and the chooser lets the user pick the target app.
      share.putExtra(Intent.EXTRA_STREAM, ExportedVideoAdapter.getVideoUri(adapter.context, new File(video.path)));
      adapter.context.startActivity(Intent.createChooser(share, "Share Video"));
    } else if (item.getItemId() == R.id.action_delete_video) {
      // Nothing is removed until the user confirms; the listener receives this holder and the
      // video's index in adapter.items, which is -1 if the item is no longer in the list.
      new AlertDialog.Builder(adapter.context)
          .setTitle("Delete")
          .setMessage("Are you sure you want to delete this video?")
          .setPositiveButton("Delete", new DeleteClickListener(this, adapter.items.indexOf(video)))
          .setNegativeButton("Cancel", null)
          .show();
    }
    // Returns true for every item id, so clicks on ids other than share and delete also count as
    // handled.
    return true;
  }

  public MediaHolder(Object primary, int kind, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  public MediaHolder(LoaderRegistry loaderRegistry) {
    this((Object) new androidx.lifecycle.LoaderCache(2), (Object) loaderRegistry, 26);
  }

  public MediaHolder(EditText editText) {
    // Kind 0: the EditText plus its EditTextState, whose helper the wrap and attribute methods
    // below use.
    this.kind = 0;
    this.primary = editText;
    this.secondary = new EditTextState(editText);
  }

  /**
   * Synchronized on this holder; returns whatever list the LoaderRegistry in the primary slot
   * gives for the class.
   */
  public final synchronized ArrayList formatFindByClass(Class cls) {
    return ((LoaderRegistry) this.primary).getLoaders(cls);
  }

  public final KeyListener wrapKeyListener(KeyListener keyListener) {
    // A NumberKeyListener is returned unchanged; any other listener is wrapped by the EditText
    // helper.
    return !(keyListener instanceof NumberKeyListener) ? ((EditTextHelper) ((EditTextState) this.secondary).helper).wrap(keyListener) : keyListener;
  }

  public final String getOrComputeKey(CacheKey cacheKey) {
    String str;
    // The lookup and the store each hold the cache's monitor, but hashing runs between them
    // without it, so other threads are not blocked while a digest is computed. Two threads missing
    // at once both compute the same string, and the second put overwrites the first. The put also
    // runs on a hit, storing the same string again.
    synchronized (this.primary) {
      str = (String) ((LruCache) this.primary).get(cacheKey);
    }
    if (str == null) {
      str = computeSha256Key(cacheKey);
    }
    synchronized (this.primary) {
      ((LruCache) this.primary).put(cacheKey, str);
    }
    return str;
  }

  public final void readEnabledAttribute(AttributeSet attributeSet, int i) {
    TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, Styleable.ATTRS, i, 0);
    boolean z = true;
    try {
      // If the style does not set the attribute at index 14 of Styleable.ATTRS, the filter stays
      // enabled; recycle runs in finally, even when reading throws.
      if (obtainStyledAttributes.hasValue(14)) {
        z = obtainStyledAttributes.getBoolean(14, true);
      }
    } finally {
      obtainStyledAttributes.recycle();
    }
    ((EditTextHelper) ((EditTextState) this.secondary).helper).setFilterEnabled(z);
  }

  public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
    EditTextState editTextState = (EditTextState) this.secondary;
    // A null connection is passed back as null without asking the helper to wrap it.
    if (inputConnection == null) {
      return null;
    }
    return ((EditTextHelper) editTextState.helper).createInputConnection(inputConnection, editorInfo);
  }

  public final void onResultPosted(ResultValue resultValue) {
    int code = resultValue.code;
    FontRequestCallback dispatcher = (FontRequestCallback) this.primary;
    // Code 0 means success, and the value is posted to the Handler; any other code is posted as a
    // failure carrying the code, so the dispatcher is always called on that Handler's thread.
    if (code == 0) {
      ((Handler) this.secondary).post(new DeliverValueRunnable(this, dispatcher, resultValue.value, 0));
    } else {
      ((Handler) this.secondary).post(new DeliverFailureRunnable(this, dispatcher, code, 5, 0));
    }
  }

  /**
   * Adds a value to the group for its key. A new key gets an entry linked right after the head,
   * where evictLast looks first; an existing key keeps its old entry and position, and the passed
   * key object goes back to its pool through free. For example, two 100x100 bitmaps with the same
   * config end up in one entry whose values list has size 2.
   */
  public final void putValue(Poolable poolable, Object obj) {
    LinkedEntry linkedEntry = (LinkedEntry) ((Map) this.secondary).get(poolable);
    if (linkedEntry == null) {
      linkedEntry = new LinkedEntry(poolable);
      linkedEntry.prev = linkedEntry;
      linkedEntry.next = linkedEntry;
      linkedEntry.next = ((LinkedEntry) this.primary).next;
      linkedEntry.prev = (LinkedEntry) this.primary;
      ((LinkedEntry) this.primary).next = linkedEntry;
      linkedEntry.next.prev = linkedEntry;
      ((Map) this.secondary).put(poolable, linkedEntry);
    } else {
      poolable.free();
    }
    // The values list is created on first use, so an entry made by takeEntry can have a null list.
    if (linkedEntry.values == null) {
      linkedEntry.values = new ArrayList();
    }
    linkedEntry.values.add(obj);
  }

  public final void releaseLock(String safeKey) {
    KeyLock keyLock;
    // The count and the map change under this holder's monitor. For example, a count of 2 drops to
    // 1 and the lock stays mapped, while 1 drops to 0 and the lock is removed and offered for
    // reuse. A key that was never locked fails requireNonNull, and a count already at 0 throws.
    synchronized (this) {
      Object lock = ((Map) this.primary).get(safeKey);
      Preconditions.requireNonNull(lock);
      keyLock = (KeyLock) lock;
      int interestedThreads = keyLock.interestedThreads;
      if (interestedThreads < 1) {
        throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
            + ", interestedThreads: " + keyLock.interestedThreads);
      }
      keyLock.interestedThreads = interestedThreads - 1;
      if (keyLock.interestedThreads == 0) {
        KeyLock removed = (KeyLock) ((Map) this.primary).remove(safeKey);
        if (!removed.equals(keyLock)) {
          throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock
              + ", but actually removed: " + removed + ", safeKey: " + safeKey);
        }
        ((AdConfig) this.secondary).offer(removed);
      }
    }
    // The key's own lock is released only after leaving the holder's monitor, so this holder is
    // not held while the key lock is released.
    keyLock.lock.unlock();
  }

  // Applies the shadow insets on top of the card's content padding.
  public final void setShadowPadding(int left, int top, int right, int bottom) {
    // CardView keeps the insets in its package-private shadow bounds; nothing public sets them.
    // The card's stored padding is added to each inset; for example, an inset of 4 on top of 8
    // gives 12.
    CardView cardView = (CardView) this.secondary;
    cardView.setPadding(left + cardView.getContentPaddingLeft(), top + cardView.getContentPaddingTop(),
        right + cardView.getContentPaddingRight(), bottom + cardView.getContentPaddingBottom());
  }

  /**
   * Only a call that finds the pending slot at NOT_SET posts a delivery to the main thread; later
   * calls before that delivery just replace the pending state, so the main thread sees the latest
   * one.
   */
  public final void setState(OperationState state) {
    androidx.lifecycle.PendingValue liveData = (androidx.lifecycle.PendingValue) this.primary;
    boolean postValue;
    synchronized (liveData.lock) {
      postValue = liveData.pending == androidx.lifecycle.PendingValue.NOT_SET;
      liveData.pending = state;
    }
    if (postValue) {
      MainThreadPoster.getInstance().post(liveData.takePending);
    }
    // Success and failure states also settle the StateRegistry with the value or the throwable;
    // any other state, including INITIAL, only updates the pending value.
    if (state instanceof SuccessState) {
      ((StateRegistry) this.secondary).set((SuccessState) state);
    } else if (state instanceof FailureState) {
      FailureState failureState = (FailureState) state;
      ((StateRegistry) this.secondary).setException(failureState.throwable);
    }
  }

  public final String computeSha256Key(CacheKey cacheKey) {
    // A pooled digester is borrowed and always returned in finally, even if updateDigest throws.
    // MessageDigest.digest resets the digest, so the next borrower starts from a clean state.
    Object acquired = ((ObjectPool) this.secondary).acquire();
    Preconditions.requireNonNull(acquired);
    Digester digester = (Digester) acquired;
    String key;
    try {
      cacheKey.updateDigest(digester.messageDigest);
      byte[] digest = digester.messageDigest.digest();
      char[] hexBuffer = Utils.HEX_BUFFER;
      // HEX_BUFFER is shared, so it is filled and copied into a String under its own monitor. Each
      // byte fills two slots: for example, byte 0x3C at index i puts HEX_DIGITS[3] at 2i and
      // HEX_DIGITS[12] at 2i+1. The 0xff mask keeps negative bytes in 0 to 15 after the shift. The
      // whole buffer becomes the key, so its length must be twice the digest length.
      synchronized (hexBuffer) {
        for (int i = 0; i < digest.length; i++) {
          byte value = digest[i];
          int index = i * 2;
          char[] hexDigits = Utils.HEX_DIGITS;
          hexBuffer[index] = hexDigits[(value & 0xff) >>> 4];
          hexBuffer[index + 1] = hexDigits[value & 0xf];
        }
        key = new String(hexBuffer);
      }
    } finally {
      ((ObjectPool) this.secondary).release(digester);
    }
    return key;
  }

  /**
   * The z argument is not read: when the host's r reference is set, forwardFlagA is called with
   * true on r.j().m, and then the listener list is checked.
   */
  public final void forwardFlagA(boolean z) {
    androidx.fragment.app.i0_2 fragmentHost = (androidx.fragment.app.i0_2) this.secondary;
    Context context = fragmentHost.p.B;
    androidx.fragment.app.p_2 fragmentRef = fragmentHost.r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagA(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  /**
   * Same forwarding as forwardFlagA, without reading the host's context.
   */
  public final void forwardFlagB(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagB(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagC(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagC(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagD(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagD(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagE(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagE(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagF(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagF(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagG(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagG(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagH(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagH(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  /**
   * Test mode is on when running in an emulator or when the hashed id of this device is in the
   * list. The manager is marked initialized under its lock before the request runs on its
   * executor; success goes through a ConsentCallback bound to this holder, and errors go through a
   * ResultCallback.
   */
  public final void requestAd(ResultListener internalCallback) {
    Activity activity = (Activity) this.primary;
    ArrayList arrayList = new ArrayList();
    Context applicationContext = activity.getApplicationContext();
    arrayList.add("TEST-DEVICE-HASHED-ID");
    boolean isTestDevice = DeviceUtils.isEmulator() || arrayList.contains(DeviceUtils.hashedDeviceId(applicationContext));
    ConsentSettings consentSettings = new ConsentSettings();
    consentSettings.testMode = isTestDevice;
    consentSettings.mode = 0;
    StatusBox statusBox = new StatusBox();
    statusBox.enabled = false;
    statusBox.text = null;
    statusBox.data = consentSettings;
    ConsentManager consentManager = (ConsentManager) this.secondary;
    ConsentCallback internalCallback2 = new ConsentCallback(this, internalCallback);
    ResultCallback errorCallback = new ResultCallback(3, internalCallback);
    synchronized (consentManager.lock) {
      consentManager.initialized = true;
    }
    TaskExecutor taskExecutor = consentManager.taskExecutor;
    ((Executor) taskExecutor.executor).execute(new ConsentRunnable(taskExecutor, activity, statusBox, internalCallback2, errorCallback, 3));
  }

  public final void forwardFlagT(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagT(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  /**
   * Like forwardFlagA, reads the host's context first, then passes true on r.j().m when r is set.
   */
  public final void forwardFlagU(boolean z) {
    androidx.fragment.app.i0_2 fragmentHost = (androidx.fragment.app.i0_2) this.secondary;
    Context context = fragmentHost.p.B;
    androidx.fragment.app.p_2 fragmentRef = fragmentHost.r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagU(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagW(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagW(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagX(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagX(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagY(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagY(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  public final void forwardFlagZ(boolean z) {
    androidx.fragment.app.p_2 fragmentRef = ((androidx.fragment.app.i0_2) this.secondary).r;
    if (fragmentRef != null) {
      fragmentRef.j().m.forwardFlagZ(true);
    }
    Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
    if (it.hasNext()) {
      Checks.verify(it.next());
      throw null;
    }
  }

  /**
   * Takes one value for the key and moves its entry just before the head, the last place evictLast
   * looks, so groups that are taken from often are evicted last. An unknown key still gets an
   * empty entry and yields null. An existing key frees the passed key object and keeps the stored
   * one. The value returned is the one added most recently.
   */
  public final Object takeEntry(Poolable poolable) {
    LinkedEntry linkedEntry = (LinkedEntry) ((Map) this.secondary).get(poolable);
    if (linkedEntry == null) {
      linkedEntry = new LinkedEntry(poolable);
      ((Map) this.secondary).put(poolable, linkedEntry);
    } else {
      poolable.free();
    }
    linkedEntry.next.prev = linkedEntry.prev;
    linkedEntry.prev.next = linkedEntry.next;
    linkedEntry.prev = ((LinkedEntry) this.primary).prev;
    linkedEntry.next = (LinkedEntry) this.primary;
    linkedEntry.prev.next = linkedEntry;
    linkedEntry.next.prev = linkedEntry;
    ArrayList values = linkedEntry.values;
    int size = values != null ? values.size() : 0;
    return size > 0 ? linkedEntry.values.remove(size - 1) : null;
  }

  @Override
  public final String getId() {
    // Returns the String given to the String constructor.
    return (String) this.primary;
  }

  @Override
  public final void onFailure() {
    ((VideoAnimationPreviewActivity) this.secondary).finish();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
    throw (T) th;
  }

  @Override
  public final void bindArgs(StatementBinder statementBinder) {
    // Positions are 1-based and follow array order, and a null array binds nothing. Float is
    // widened to double; Long, Integer, Short and Byte are bound as long, and Boolean as 1 or 0.
    // For example, {"a", 5, null} binds a string at 1, the long 5 at 2 and null at 3. Any other
    // type throws, and arguments before it stay bound.
    Object[] objArr = (Object[]) this.secondary;
    if (objArr != null) {
      int i = 0;
      for (Object obj : objArr) {
        i++;
        if (obj == null) {
          statementBinder.bindNull(i);
        } else if (obj instanceof byte[]) {
          statementBinder.bindBlob(i, (byte[]) obj);
        } else if (obj instanceof Float) {
          statementBinder.bindDouble(i, ((Float) obj).floatValue());
        } else if (obj instanceof Double) {
          statementBinder.bindDouble(i, ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
          statementBinder.bindLong(i, ((Long) obj).longValue());
        } else if (obj instanceof Integer) {
          statementBinder.bindLong(i, ((Integer) obj).intValue());
        } else if (obj instanceof Short) {
          statementBinder.bindLong(i, ((Short) obj).shortValue());
        } else if (obj instanceof Byte) {
          statementBinder.bindLong(i, ((Byte) obj).byteValue());
        } else if (obj instanceof String) {
          statementBinder.bindString(i, (String) obj);
        } else if (obj instanceof Boolean) {
          statementBinder.bindLong(i, ((Boolean) obj).booleanValue() ? 1L : 0L);
        } else {
          throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
      }
    }
  }

  @Override
  public final int decodeWith(ImageParser imageParser) throws IOException {
    switch (this.kind){
      case 18:
      // Kind 18 parses a ByteBuffer and releases it through ByteBufferUtil afterwards, even if
      // parsing throws.
      try {
        return imageParser.parseByteBuffer((ByteBuffer) this.primary, (DecodeOptions) this.secondary);
      } finally {
        ByteBufferUtil.release((ByteBuffer)this.primary);
      }
      default:
      // Other kinds parse a stream and reset it in finally, so the next parser reads from the
      // marked position; reset requires a mark to have been set on the stream before this call.
      try {
        return imageParser.parseStream((InputStream) this.primary, (DecodeOptions) this.secondary);
      } finally {
        ((InputStream) this.primary).reset();
      }
    }
  }

  @Override
  public final void g(Exception e) {
    DecodeJob decodeJob = (DecodeJob) this.secondary;
    FetchRequest request = (FetchRequest) this.primary;

    FetchRequest current = decodeJob.current;

    // A failure is reported only while this request is still the job's current one; failures from
    // a request the job has moved past are ignored.
    if (current != null) {
      if (current == request) {
        DecodeJob decodeJob1 = (DecodeJob) this.secondary;
        FetchRequest request1 = (FetchRequest) this.primary;
        JobCallback jobCallback = decodeJob1.callback;
        JobKey jobKey = decodeJob1.currentKey;
        com.bumptech.glide.load.data.e_2 fetcher = request1.fetcher;
        jobCallback.onDataFailed(jobKey, e, fetcher, fetcher.d());
      }
    }
  }

  @Override
  public final void h(Object data) {
    DecodeJob decodeJob = (DecodeJob) this.secondary;
    FetchRequest request = (FetchRequest) this.primary;

    FetchRequest current = decodeJob.current;

    if (current != null) {
      if (current == request) {
        DecodeJob decodeJob1 = (DecodeJob) this.secondary;
        FetchRequest request1 = (FetchRequest) this.primary;
        Strategy strategy = decodeJob1.options.strategy;
        // Null data always goes straight to onDataReady. Strategy mode 1 never reschedules. Mode 2
        // reschedules unless the data came from the data disk cache or the memory cache. Any other
        // mode reschedules only for REMOTE data, so REMOTE data under mode 0 is stored in decoded
        // and rescheduled instead of being decoded on this thread.
        if (data != null) {
          DataSource dataSource = request1.fetcher.d();
          switch (((StrategyImpl) strategy).mode) {
            case 1:
              break;
            case 2:
              if (dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE) {
                decodeJob1.decoded = data;
                decodeJob1.callback.reschedule();
                return;
              }
              break;
            default:
              if (dataSource == DataSource.REMOTE) {
                decodeJob1.decoded = data;
                decodeJob1.callback.reschedule();
                return;
              }
              break;
          }
        }
        JobCallback jobCallback = decodeJob1.callback;
        CacheKey cacheKey = request1.key;
        com.bumptech.glide.load.data.e_2 dataFetcher = request1.fetcher;
        jobCallback.onDataReady(cacheKey, data, dataFetcher, dataFetcher.d(), decodeJob1.currentKey);
      }
    }
  }

  @Override
  public final void onSavingFinished() {
    ((VideoAnimationPreviewActivity) this.secondary).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(((VideoAnimationPreviewActivity) this.secondary).sourceFile)));
    VideoAnimationPreviewActivity videoAnimationPreviewActivity = (VideoAnimationPreviewActivity) this.secondary;
    // For example, 3 selected videos at a playbackSpeed of 1.0 give a scaleFactor of 2.0.
    videoAnimationPreviewActivity.scaleFactor = (GlobalClass.selectedVideos.size() * videoAnimationPreviewActivity.globals.playbackSpeed) - 1.0f;
    // When pickCount is 5, the command copies the first video stream of lastPath and the first
    // audio stream of the file in the primary slot into previewTitle without re-encoding, and
    // -shortest stops at the shorter input. Otherwise the tempPath already set on the activity
    // runs.
    if (GlobalClass.pickCount == 5) {
      videoAnimationPreviewActivity.videoPath = GlobalClass.lastPath;
      videoAnimationPreviewActivity.tempPath = "-y -i " + ((VideoAnimationPreviewActivity) this.secondary).videoPath + " -i " + ((String) this.primary) + " -c:v copy -map 0:v:0 -map 1:a:0 -c:a copy -shortest -strict -1 " + ((VideoAnimationPreviewActivity) this.secondary).previewTitle;
    }
    com.bumptech.glide.FFmpegRunner.run(((VideoAnimationPreviewActivity) this.secondary).tempPath, new ScreenCallback(21, this));
  }

  @Override
  public final void onProgressChanged(float f) {
  }

  @Override
  public final int getSize(Options options) {
    return ((Encoder) this.secondary).getSize(options);
  }

  @Override
  public final boolean encode(Object source, File file, Options options) {
    Resource resource = (Resource) source;
    // The resource must wrap a BitmapDrawable, or the cast throws; its bitmap is wrapped with the
    // release callback from the primary slot and handed to the encoder in the secondary slot.
    return ((Encoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (ReleaseCallback) this.primary), file, options);
  }

  public static AnimatedResult decodeAnimated(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
    // The HeaderListener gets the target size and options while the header is read; any result
    // that is not an AnimatedImageDrawable is turned into an IOException.
    Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderListener(i, i2, options));
    if (decodeDrawable instanceof AnimatedImageDrawable) {
      return new AnimatedResult(2, (AnimatedImageDrawable) decodeDrawable);
    }
    throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
  }

  @Override
  public final void resetCount() {
    StreamBuffer streamBuffer = (StreamBuffer) this.primary;
    synchronized (streamBuffer) {
      // The position is set to the buffer size, for example 10 for a 10-byte buffer.
      streamBuffer.position = streamBuffer.bytes.length;
    }
  }

  @Override
  public final int getSizeOf(Bitmap bitmap) {
    return Utils.sizeOf(bitmap);
  }

  @Override
  public final void checkPendingError(Bitmap bitmap, ReleaseCallback releaseCallback) {
    // A pending error releases the bitmap first, so it is not held past the failure, and the
    // IOException is then thrown through rethrowUnchecked because this method does not declare it.
    try {
      IOException error = ((ErrorHolder) this.secondary).error;
      if (error != null) {
        if (bitmap != null) {
          releaseCallback.release(bitmap);
        }
        throw error;
      }
    } catch (Throwable th) {
      throw rethrowUnchecked(th);
    }
  }

  public static String formatBitmapInfo(int i, int i2, Bitmap.Config config) {
    return Strings.join("[", i, "x", i2, "], ").append(config).toString();
  }

  @Override
  public final void onCancel() {
    // Kind 7 ends its Animator; every other kind cancels its Canceller.
    switch (this.kind) {
      case 7:
      ((Animator) this.primary).end();
      break;
      default:
      ((Canceller) this.primary).cancel();
    }
  }

  @Override
  public final Bitmap acquireBitmap(int i, int i2, Bitmap.Config config) {
    BitmapKey bitmapKey;
    BitmapPool bitmapPool = (BitmapPool) this.primary;
    Poolable p = (Poolable) ((Queue) bitmapPool.queue).poll();
    if (p == null) {
      bitmapKey = (BitmapKey) bitmapPool.create();
    } else {
    bitmapKey = (BitmapKey) p;
    }
    bitmapKey.width = i;
    bitmapKey.height = i2;
    bitmapKey.config = config;
    return (Bitmap) ((MediaHolder) this.secondary).takeEntry(bitmapKey);
  }

  @Override
  public final void putBitmap(Bitmap bitmap) {
    BitmapKey bitmapKey;
    BitmapPool bitmapPool = (BitmapPool) this.primary;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap.Config config = bitmap.getConfig();
    Poolable p = (Poolable) ((Queue) bitmapPool.queue).poll();
    if (p == null) {
      bitmapKey = (BitmapKey) bitmapPool.create();
    } else {
    bitmapKey = (BitmapKey) p;
    }
    bitmapKey.width = width;
    bitmapKey.height = height;
    bitmapKey.config = config;
    ((MediaHolder) this.secondary).putValue(bitmapKey, bitmap);
  }

  @Override
  public final Bitmap pollBitmap() {
    return (Bitmap) ((MediaHolder)this.secondary).evictLast();
  }

  /**
   * Walks from the head's next entry, the least recently taken group, and returns the last value
   * of the first group that has one. Empty groups it passes are unlinked, removed from the map and
   * have their keys freed. For example, with an empty group A and a group B of 2, A is dropped and
   * B keeps 1 value. An empty map gives null.
   */
  public final Object evictLast() {
    Object obj = null;
    for (LinkedEntry linkedEntry = ((LinkedEntry) this.primary).next; !linkedEntry.equals((LinkedEntry) this.primary); linkedEntry = linkedEntry.next) {
      ArrayList values = linkedEntry.values;
      int size = values != null ? values.size() : 0;
      if (size > 0) {
        obj = linkedEntry.values.remove(size - 1);
      }
      if (obj != null) {
        return obj;
      }
      linkedEntry.next.prev = linkedEntry.prev;
      linkedEntry.prev.next = linkedEntry.next;
      ((Map) this.secondary).remove(linkedEntry.key);
      ((Poolable) linkedEntry.key).free();
    }
    return null;
  }

  @Override
  public final String getKeyFor(Bitmap bitmap) {
    // The text is for reading only: width, height and config in brackets.
    return formatBitmapInfo(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  @Override
  public final String getKey(int i, int i2, Bitmap.Config config) {
    return formatBitmapInfo(i, i2, config);
  }

  @Override
  public final String toString() {
    // Kind 6 shows the lower and upper Bounds, and kind 22 prints the nested grouped map under an
    // AttributeStrategy label.
    switch (this.kind) {
      case 6:
        return "Bounds{lower=" + (Bounds) this.primary + " upper=" + (Bounds) this.secondary + "}";
      case 22:
        return "AttributeStrategy:\n  " + (MediaHolder) this.secondary;
      case 23: {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        // Walks backwards from the head's prev entry, so the most recently taken group is printed
        // first, each as {key:count}; for example, two groups give GroupedLinkedMap( {k1:2},
        // {k2:0} ).
        LinkedEntry entry = ((LinkedEntry) this.primary).prev;
        boolean hasEntries = false;
        while (!entry.equals((LinkedEntry) this.primary)) {
          builder.append('{');
          builder.append(entry.key);
          builder.append(':');
          ArrayList values = entry.values;
          builder.append(values != null ? values.size() : 0);
          builder.append("}, ");
          entry = entry.prev;
          hasEntries = true;
        }
        if (hasEntries) {
          // Drop the trailing ", " separator.
          builder.delete(builder.length() - 2, builder.length());
        }
        return builder.append(" )").toString();
      }
      default:
        return super.toString();
    }
  }
}
