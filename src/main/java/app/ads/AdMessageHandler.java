/*
 * Wraps one untyped delegate, and each instance method casts it to the type that method needs: a
 * Parcelable payload sent over a binder, a Handler, an InsetsHandler, an Analytics logger or an
 * OverlayState. The constructor argument therefore decides which methods can run, and a mismatched
 * cast throws ClassCastException. The static loadBannerAd uses no delegate and picks one of two
 * load paths from settings flags.
 */
package app.ads;

import app.settings.AdSettings;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.drawable.MultiHolder;

import app.overlay.OverlayState;

import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.ke;
import com.google.android.gms.internal.ads.su0;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.vv0;

import app.data.ModelDelegate;

import app.tasks.ResultFuture;

import app.view.AdLoadTask;
import app.view.ViewInsets;
import app.view.WindowInsetsListener;

import app.remote.RequestListener;

import app.client.Envelope;
import app.client.ParcelablePayload;
import app.client.Request;

import app.service.BinderProxy;
import app.service.EnvelopeImpl;

import app.request.AdLoadRequest;
import app.request.AdType;

import app.analytics.Analytics;

import app.constants.Constants;

import app.insets.InsetsHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdMessageHandler implements su0, RequestListener, WindowInsetsListener {
    public final Object delegate;

    public AdMessageHandler(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void sendRequest(Request request, Object obj) {
        // Any Throwable from the block, including a checked one from transact, is rethrown
        // unchanged through sneakyThrow without being declared.
        try {
            Envelope envelope = (EnvelopeImpl) request;
            Parcelable parcelablePayload = (ParcelablePayload) this.delegate;
            ResultFuture resultFuture = (ResultFuture) obj;
            ba binderProxy = (BinderProxy) envelope.getServiceInterface();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(binderProxy.n);
            int constantValue = Constants.value;
            // The 0 or 1 flag marks whether a payload follows; with a null payload only the 0 is
            // written.
            if (parcelablePayload == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                parcelablePayload.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 is sent with no reply parcel and flag 1, which is
                // IBinder.FLAG_ONEWAY, so the call does not wait for a result; the finally block
                // recycles the parcel even if transact throws.
                binderProxy.m.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // Completed with null only after transact returns; if transact throws, the future
            // stays uncompleted and the exception propagates.
            resultFuture.setter.complete(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void loadBannerAd(Context context, AdLoadRequest adRequest, MultiHolder multiHolder) {
        AdType adFormat = AdType.BANNER;
        ke.a(context);
        // Both flags must be true for an AdLoadTask to be passed to ur.b.execute; if either is
        // false, the vn instance loads into multiHolder on the calling thread.
        if (!((Boolean) jf.j.l()).booleanValue() || !((Boolean) AdSettings.settings.values.get(ke.x9)).booleanValue()) {
            new vn(context, adFormat, adRequest.adUnitId, null, 0).N(multiHolder);
        } else {
            ur.b.execute(new AdLoadTask(context, adFormat, adRequest, null, multiHolder, 2));
        }
    }

    public Message obtainMessage2(int what, Object obj) {
        return ((Handler) this.delegate).obtainMessage(what, obj);
    }

    public void requestPing() {
        ((Handler) this.delegate).sendEmptyMessage(2);
    }

    @Override
    public ViewInsets applyWindowInsets(View view, ViewInsets windowInsets) {
        // The three inset getters are called but their results are not used, and each getClass
        // call only forces a NullPointerException when the delegate is null; apply then runs and
        // the same insets object is returned.
        InsetsHandler insetsHandler = (InsetsHandler) this.delegate;
        windowInsets.getSystemInsets();
        insetsHandler.getClass();
        windowInsets.getStableInsets();
        insetsHandler.getClass();
        windowInsets.getCutoutInsets();
        insetsHandler.getClass();
        insetsHandler.apply();
        return windowInsets;
    }

    /**
     * Logs elapsed wall-clock milliseconds: a startTime taken 250 ms earlier logs 250 for the
     * event.
     */
    @Override
    public void n(int event, long startTime) {
        ((Analytics) this.delegate).logger.logDuration(event, System.currentTimeMillis() - startTime);
    }

    @Override
    public void z(int event, long startTime, String str) {
        ((Analytics) this.delegate).logger.logDurationDetail(event, System.currentTimeMillis() - startTime, null, null, str);
    }

    public AdMessageHandler(ModelDelegate modelDelegate) {
        this.delegate = modelDelegate;
    }

    public AdMessageHandler() {
        this.delegate = new ArrayList();
    }

    public void handleOverlayEvent(vv0 overlayEvent) {
        OverlayState overlayState = (OverlayState) this.delegate;
        overlayState.getClass();
        int code = overlayEvent.a;
        String str = overlayEvent.b;
        // A non-empty b is stored as url before the code is checked, unless the H9 setting is
        // true; for 8157 the reset below then overwrites it.
        if (!TextUtils.isEmpty(str)) {
            if (!((Boolean) AdSettings.settings.values.get(ke.H9)).booleanValue()) {
                overlayState.url = str;
            }
        }
        // 8157 clears url, extra and open and reports nothing; 8160 to 8162 report a failure with
        // the code as text, e.g. error "8161"; 8152, 8153 and 8155 report with an empty map; other
        // codes get only the url update.
        if (code != 8157) {
            if (code != 8160 && code != 8161 && code != 8162) {
                switch (code) {
                    case 8152:
                        overlayState.report("onLMDOverlayOpened", new HashMap());
                        return;
                    case 8153:
                        overlayState.report("onLMDOverlayClicked", new HashMap());
                        return;
                    case 8155:
                        overlayState.report("onLMDOverlayClose", new HashMap());
                        return;
                    default:
                        return;
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put("error", String.valueOf(code));
            overlayState.report("onLMDOverlayFailedToOpen", hashMap);
            return;
        }
        overlayState.url = null;
        overlayState.extra = null;
        overlayState.open = false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is; the return type only
        // lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
