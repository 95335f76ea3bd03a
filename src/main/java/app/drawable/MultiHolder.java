/*
 * One class that plays many unrelated roles, picked by the kind each constructor sets. The primary
 * and secondary fields are untyped slots whose contents depend on that kind, and each method casts
 * them to what its role needs. Roles include a registry of keyed lists, a big-endian byte writer,
 * a Handler-based event poster, a window-insets listener for a bottom sheet, a sticky choice among
 * media extractors and a cache of availability results. Callers must only call the methods that
 * match the constructor they used, since other mixes can fail on a cast or a null slot.
 */
package app.drawable;

import a2.p_2;

import a6.g1_2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import c6.ResultSlot;

import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.qk;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.zr;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d4.q0_2;

import app.compat.RendererEventRunnable;

import h3.BottomSheetInsetsCallback;

import i4.l_2;
import i4.m_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import o0.a2_2;
import o0.d2_2;
import o0.u_2;

import o1.o0_2;

import q4.a0_2;
import q4.b0_2;
import q4.e0_2;
import q4.x_2;
import q4.y_2;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.util.Util;

import t5.t_2;

public final class MultiHolder implements x_2, w5_2, f6.b_2, f6.d_2, g7.b_2, u_2 {

    /**
     * Picks the role; the posting methods branch on 3 versus every other value, and toString
     * branches on 10 and 22.
     */
    public final int kind;
    /**
     * Role-dependent slot, such as a Handler, list, string, extractor array or SparseIntArray
     * cache, depending on which constructor ran.
     */
    public Object primary;
    /**
     * Second role-dependent slot, such as a listener, map, cached extractor or fallback checker.
     */
    public Object secondary;

    /**
     * Sets up the cache read by getPlayServicesAvailability: an empty SparseIntArray, with
     * n6.e_2.d as the object it asks on a miss.
     */
    public MultiHolder() {
        n6.e_2 defaultBinder = n6.e_2.d;
        this.kind = 23;
        this.primary = new SparseIntArray();
        this.secondary = defaultBinder;
    }

    /**
     * After the lock wait, posts an f4.h_2 runnable to the Handler in primary; a null handler
     * drops the result. dispatchResult sends kind 3 here.
     */
    private void postResult(p_2 result) {
        // Waits for any writer currently holding the result's lock.
        synchronized (result) {
        }
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new f4.h_2(this, result, 0));
        }
    }

    /**
     * Kind 2 gets an order list plus a map of lists for getOrCreateList and collectMatching. Kind
     * 6 gets a 512-byte buffer with a DataOutputStream writing into it, and kind 13 a concurrent
     * map with a counter at 0. Any other kind gets an AtomicReference and the s.b_2 map that
     * putCache locks and fills.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        if (kind == 2) {
            this.primary = new ArrayList();
            this.secondary = new HashMap();
        } else if (kind == 6) {
            this.primary = new ByteArrayOutputStream(512);
            this.secondary = new DataOutputStream((ByteArrayOutputStream) this.primary);
        } else if (kind == 13) {
            this.primary = new ConcurrentHashMap();
            this.secondary = new AtomicInteger(0);
        } else {
            this.primary = new AtomicReference();
            this.secondary = new s.b_2();
        }
    }

    /**
     * Writes the low 32 bits of value as four bytes, most significant first, and drops higher
     * bits; for example 0x1_0000_0102 writes 00 00 01 02.
     */
    public static void writeUint32(DataOutputStream dataOutputStream, long value) throws IOException {
        dataOutputStream.writeByte(((int) (value >>> 24)) & 255);
        dataOutputStream.writeByte(((int) (value >>> 16)) & 255);
        dataOutputStream.writeByte(((int) (value >>> 8)) & 255);
        dataOutputStream.writeByte(((int) value) & 255);
    }

    /**
     * Goes through the three-argument binder constructor, so new qk() lands in primary, new qk(18)
     * in secondary, and kind is 14.
     */
    public static MultiHolder create() {
        return new MultiHolder(new qk(18), new qk(), 14);
    }

    /**
     * Adds a key=value string to the list that toString joins for kind 22; a null value appears as
     * the text null.
     */
    public final void addEntry(Object value, String key) {
        ((List) this.primary).add(key + "=" + value);
    }

    @Override
    public final void b(q5.p_2 timeSource, m_2 output, e0_2 idSource) {
    }

    @Override
    public final void c(x3.b_2 data) {
        // Does nothing unless data.n() returns 0.
        if (data.n() != 0) {
            return;
        }
        data.z(7);
        // Integer division drops any remainder, so data.a() of 14 gives 3 entries.
        int entries = data.a() / 4;
        for (int i = 0; i < entries; i++) {
            // Each pass copies the next 4 bytes of data into bits.d and rewinds the reader with
            // m(0), so h and p read only that entry.
            i4.x_2 bits = (i4.x_2) this.primary;
            data.b(bits.d, 0, 4);
            bits.m(0);
            int header = ((i4.x_2) this.primary).h(16);
            ((i4.x_2) this.primary).p(3);
            // A zero header registers nothing. Any other header stores a new y_2 under the key
            // read by h(13) in the reader's map and raises its l count.
            if (header == 0) {
                ((i4.x_2) this.primary).p(13);
            } else {
                int key = ((i4.x_2) this.primary).h(13);
                b0_2 reader = (b0_2) this.secondary;
                reader.f.put(key, new y_2(new a0_2(reader, key)));
                ((b0_2) this.secondary).l++;
            }
        }
        // After the loop, key 0 leaves the reader's map unless reader.a is 2.
        b0_2 reader = (b0_2) this.secondary;
        if (reader.a != 2) {
            reader.f.remove(0);
        }
    }

    /**
     * Posts an f4.j_2 with label, position and duration; its last argument is 0 for kind 3 and 1
     * otherwise. A null handler drops the update.
     */
    public final void reportProgress(final long position, final long duration, final String label) {
        switch (this.kind) {
            case 3:
                Handler handler = (Handler) this.primary;
                if (handler != null) {
                    handler.post(new f4.j_2(this, label, position, duration, 0));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.primary;
                if (handler2 != null) {
                    handler2.post(new f4.j_2(this, label, position, duration, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Used with kind 12: the message includes primary as the URL, then the ResultSlot in secondary
     * is set to null.
     */
    @Override
    public final void e(y5_2 error) {
        String description = error.toString();
        zr.g("Failed to load URL: " + ((String) this.primary) + "\n" + description);
        ((ResultSlot) this.secondary).set(null);
    }

    /**
     * Kind 3 delegates to postResult. Other kinds do the same lock wait inline, then post an
     * r5.p_2 with mode 0.
     */
    public final void dispatchResult(p_2 result) {
        switch (this.kind) {
            case 3:
                postResult(result);
                return;
            default:
                synchronized (result) {
                }
                Handler handler = (Handler) this.primary;
                if (handler != null) {
                    handler.post(new r5.p_2(this, result, 0));
                    return;
                }
                return;
        }
    }

    /**
     * Posts like dispatchResult but without the lock wait, and with mode 1 in either runnable.
     */
    public final void dispatchFailure(p_2 result) {
        switch (this.kind) {
            case 3:
                Handler handler = (Handler) this.primary;
                if (handler != null) {
                    handler.post(new f4.h_2(this, result, 1));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.primary;
                if (handler2 != null) {
                    handler2.post(new r5.p_2(this, result, 1));
                    return;
                }
                return;
        }
    }

    @Override
    public final d2_2 i(View view, d2_2 windowInsets) {
        BottomSheetInsetsCallback callback = (BottomSheetInsetsCallback) this.primary;
        o0_2 initialPadding = (o0_2) this.secondary;
        int initialStart = initialPadding.a;
        int initialEnd = initialPadding.c;
        int initialBottom = initialPadding.d;
        callback.getClass();
        a2_2 impl = windowInsets.a;
        g0.c_2 insets = impl.f(7);
        g0.c_2 extraInsets = impl.f(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) callback.behavior;
        // The expanded offset follows the top inset whether or not the view fits system windows.
        bottomSheetBehavior.setExpandedOffset(insets.b);
        boolean rtl = qq0.q(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int insetLeft = insets.a;
        int insetRight = insets.c;
        // Padding changes only when the view fits system windows. In RTL, left padding starts from
        // the stored end and right from the stored start, so start 8, end 16 and left inset 24
        // give a left padding of 16 + 24 = 40.
        if (view.getFitsSystemWindows()) {
            paddingBottom = windowInsets.a() + initialBottom;
        }
        if (view.getFitsSystemWindows()) {
            paddingLeft = (rtl ? initialEnd : initialStart) + insetLeft;
        }
        if (view.getFitsSystemWindows()) {
            paddingRight = (rtl ? initialStart : initialEnd) + insetRight;
        }
        // Throws ClassCastException unless the params are MarginLayoutParams. setLayoutParams runs
        // at most once, and only when some margin really changed.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (view.getFitsSystemWindows()) {
            if (marginLayoutParams.leftMargin != insetLeft) {
                marginLayoutParams.leftMargin = insetLeft;
                marginsChanged = true;
            }
        }
        if (view.getFitsSystemWindows()) {
            if (marginLayoutParams.rightMargin != insetRight) {
                marginLayoutParams.rightMargin = insetRight;
                marginsChanged = true;
            }
        }
        if (view.getFitsSystemWindows()) {
            if (marginLayoutParams.topMargin != insets.b) {
                marginLayoutParams.topMargin = insets.b;
                view.setLayoutParams(marginLayoutParams);
            } else if (marginsChanged) {
                view.setLayoutParams(marginLayoutParams);
            }
        } else if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is always kept as it was.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useExtraInsets = callback.useGestureInsets;
        if (useExtraInsets) {
            bottomSheetBehavior.setGestureInsetBottomIgnored(false);
        }
        // The sheet is laid out again only if the bottom inset or the extra insets were applied.
        if (view.getFitsSystemWindows() || useExtraInsets) {
            view.requestLayout();
        }
        return windowInsets;
    }

    /**
     * Records key once in the order list and returns its live list from the map, creating and
     * storing an empty one on first request. First-use order decides the order collectMatching
     * walks.
     */
    public final synchronized List getOrCreateList(String key) {
        if (!((List) this.primary).contains(key)) {
            ((List) this.primary).add(key);
        }
        List list = (List) ((Map) this.secondary).get(key);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.secondary).put(key, list);
        }
        return list;
    }

    /**
     * Walks keys in first-use order. Each entry's b class is collected once when entry.a is a
     * supertype of inputClass and entry.b a subtype of outputClass; for example an entry (Object,
     * String) matches input Integer with output CharSequence.
     */
    public final synchronized ArrayList collectMatching(Class inputClass, Class outputClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator keys = ((List) this.primary).iterator();
        while (keys.hasNext()) {
            List list = (List) ((Map) this.secondary).get((String) keys.next());
            if (list == null) {
                continue;
            } else {
                Iterator entries = list.iterator();
                while (entries.hasNext()) {
                    s3.d_2 entry = (s3.d_2) entries.next();
                    if (entry.a.isAssignableFrom(inputClass) && outputClass.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                        arrayList.add(entry.b);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Posts a RendererEventRunnable with code 5 for kind 3 and code 9 otherwise; a null handler
     * drops the callback.
     */
    public final void notifyCallback(final d4.b0_2 callback) {
        switch (this.kind) {
            case 3:
                Handler handler = (Handler) this.primary;
                if (handler != null) {
                    handler.post(new RendererEventRunnable(this, 5, callback));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.primary;
                if (handler2 != null) {
                    handler2.post(new RendererEventRunnable(this, 9, callback));
                    return;
                }
                return;
        }
    }

    /**
     * Without an i3.h_2 in secondary this allocates a fresh array of size; otherwise the array
     * comes from its d(size, byte[].class).
     */
    public final byte[] createBuffer(int size) {
        if (((i3.h_2) this.secondary) == null) {
            return new byte[size];
        }
        return (byte[]) ((i3.h_2) this.secondary).d(size, byte[].class);
    }

    /**
     * Used with kind 18: primary supplies paw_id and secondary the web view that runs the script.
     * A null error is formatted as the text null.
     */
    public final void onQueryFailed(String error) {
        zr.g("Failed to generate query info for the tagging library, error: ".concat(String.valueOf(error)));
        // The error text is placed inside a single-quoted JavaScript string literal.
        String escaped = error == null ? null : error.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        String format = String.format("window.postMessage({'paw_id': '%1$s', 'error': '%2$s'}, '*');", new Object[]{(String) this.primary, escaped});
        ((i6.WebViewHolder) this.secondary).webView.evaluateJavascript(format, null);
    }

    /**
     * The key combines all three classes, and the lock on the map keeps concurrent writers from
     * interleaving.
     */
    public final void putCache(Class inputClass, Class outputClass, Class transcoderClass, List list) {
        synchronized (((s.b_2) this.secondary)) {
            ((s.b_2) this.secondary).put(new x3.m_2(inputClass, outputClass, transcoderClass), list);
        }
    }

    /**
     * Used with kind 7: once an extractor is chosen it is kept in secondary and returned directly
     * on later calls. A lone candidate is taken without probing. The chosen extractor receives
     * output through g before it is returned.
     */
    public final l_2 selectExtractor(ExtractorInput input, m_2 output) throws ParserException, DataSourceException, InterruptedException {
        l_2 extractor = (l_2) this.secondary;
        if (extractor != null) {
            return extractor;
        }
        l_2[] extractors = (l_2[]) this.primary;
        if (extractors.length == 1) {
            this.secondary = extractors[0];
        } else {
            // Candidates are tried in array order and the first whose a(input) returns true wins;
            // an EOFException counts as no match.
            for (l_2 candidate : extractors) {
                try {
                    if (candidate.a(input)) {
                        this.secondary = candidate;
                        break;
                    }
                } catch (EOFException unused) {
                } finally {
                    // Resets the peek position after every attempt, so the next candidate sees the same
                    // start.
                    input.resetPeekPosition();
                }
            }
            // With no match, secondary stays null so the next call probes again. The message lists
            // every simple class name, as in "None of the available extractors (X, Y) could read
            // the stream."
            if (((l_2) this.secondary) == null) {
                StringBuilder sb = new StringBuilder("None of the available extractors (");
                l_2[] available = (l_2[]) this.primary;
                int unusedValue = Util.SDK_INT;
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < available.length; i++) {
                    names.append(available[i].getClass().getSimpleName());
                    if (i < available.length - 1) {
                        names.append(", ");
                    }
                }
                sb.append(names.toString());
                sb.append(") could read the stream.");
                throw new UnrecognizedInputFormatException(sb.toString(), null);
            }
        }
        ((l_2) this.secondary).g(output);
        return (l_2) this.secondary;
    }

    /**
     * Never returns normally, since throw null raises a NullPointerException.
     */
    public final void throwUnsupported() {
        ((p6.k_2) ((t_2) this.secondary).n).getClass();
        throw null;
    }

    /**
     * Caches one result per value c. On a miss, a stored 0 under any larger key gives 0 for this
     * one; with {20: 0} cached, asking for 15 returns 0 without a check. Otherwise the n6.f_2 in
     * secondary computes the result. Every result is stored, so later calls return it directly
     * unless it was -1, which counts as a miss again.
     */
    public final int getPlayServicesAvailability(Context context, q6.i_2 apiAvailability) {
        x6.NullCheck.checkNotNull(context);
        x6.NullCheck.checkNotNull(apiAvailability);
        int c = apiAvailability.c();
        int result = ((SparseIntArray) this.primary).get(c, -1);
        if (result != -1) {
            return result;
        }
        int index = 0;
        while (true) {
            if (index >= ((SparseIntArray) this.primary).size()) {
                result = -1;
                break;
            }
            int keyAt = ((SparseIntArray) this.primary).keyAt(index);
            if (keyAt > c && ((SparseIntArray) this.primary).get(keyAt) == 0) {
                result = 0;
                break;
            }
            index++;
        }
        if (result == -1) {
            result = ((n6.f_2) this.secondary).c(context, c);
        }
        ((SparseIntArray) this.primary).put(c, result);
        return result;
    }

    @Override
    public final String toString() {
        // Kind 10 returns the string read in its constructor, possibly null. Kind 22 prints
        // secondary's simple class name and then the addEntry strings, as in Foo{a=1, b=2}. Other
        // kinds use Object's default.
        switch (this.kind) {
            case 10:
                return (String) this.primary;
            case 22:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName() + '{');
                int size = ((List) this.primary).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Ignores listener and removes the g7.f_2 held in primary from the b collection of the hx in
     * secondary.
     */
    @Override
    public final void x(final g7.m_2 listener) {
        ((hx) this.secondary).b.remove((g7.f_2) this.primary);
    }

    /**
     * Kind 18 for onQueryFailed, with str used as paw_id.
     */
    public MultiHolder(i6.WebViewHolder webView, String str) {
        this.kind = 18;
        this.secondary = webView;
        this.primary = str;
    }

    /**
     * Sets only kind and leaves both slots null, so the Handler-based methods post nothing.
     */
    public MultiHolder(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Kind 22 for toString: secondary must be non-null and gives the printed class name, while
     * primary gathers addEntry strings.
     */
    public MultiHolder(Object secondary) {
        this.kind = 22;
        x6.NullCheck.checkNotNull(secondary);
        this.secondary = secondary;
        this.primary = new ArrayList();
    }

    public MultiHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 24; the getClass calls throw NullPointerException when either argument is null.
     */
    public MultiHolder(n7.d_2 picture, n7.d_2 shape) {
        this.kind = 24;
        picture.getClass();
        shape.getClass();
        if (0.0f <= 0.0f) {
            this.primary = picture;
            this.secondary = shape;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Kind 7; secondary starts null, so the first selectExtractor call probes the array.
     */
    public MultiHolder(l_2[] extractors) {
        this.kind = 7;
        this.primary = extractors;
    }

    public MultiHolder(Object binder, Object defaultBinder, int kind) {
        this.kind = kind;
        this.secondary = binder;
        this.primary = defaultBinder;
    }

    /**
     * Kind 5 for c: one 4-byte bit reader reused for every table entry.
     */
    public MultiHolder(b0_2 payloadReader) {
        this.kind = 5;
        this.secondary = payloadReader;
        this.primary = new i4.x_2(new byte[4], 2);
    }

    /**
     * Kind 10: reads source.d() once. On RemoteException the error goes to zr.e and primary stays
     * null, which toString then returns.
     */
    public MultiHolder(g1_2 source) {
        this.kind = 10;
        this.secondary = source;
        String str = null;
        try {
            str = source.d();
        } catch (RemoteException e) {
            zr.e("", e);
        }
        this.primary = str;
    }

    /**
     * Kind 21, with secondary supplying the t_2 that throwUnsupported reads.
     */
    public MultiHolder(t_2 owner, AlertDialog alertDialog) {
        this.kind = 21;
        this.secondary = owner;
        this.primary = alertDialog;
    }

    /**
     * Kind 3 selects the first branch of each posting method.
     */
    public MultiHolder(Handler handler, q0_2 listener) {
        this.kind = 3;
        this.primary = handler;
        this.secondary = listener;
    }

    /**
     * Kind 9 takes the default branch of each posting method.
     */
    public MultiHolder(Handler handler, q0_2 listener, int unused) {
        this.kind = 9;
        this.primary = handler;
        this.secondary = listener;
    }

    /**
     * Kind 12, the pairing that e uses.
     */
    public MultiHolder(String str, ResultSlot result) {
        this.kind = 12;
        this.primary = str;
        this.secondary = result;
    }
}
