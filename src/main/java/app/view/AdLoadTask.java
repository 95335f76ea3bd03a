/*
 * Runnable that performs a banner ad load on whichever thread runs it. run builds a vn from the
 * context, the ad type, the request's ad unit id, extra and 0, then calls N on it with the
 * callback.
 */
package app.view;

import android.content.Context;

import app.drawable.MultiHolder;
import app.request.AdLoadRequest;
import app.request.AdType;

import com.google.android.gms.internal.ads.vn;

/**
 * Runs a banner ad load (off the caller's thread when given to an executor).
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdType adType;
    public final AdLoadRequest request;
    public final Object extra;
    public final MultiHolder callback;
    public final int kind;

    public AdLoadTask(Context context, AdType adType, AdLoadRequest request, Object extra, MultiHolder callback, int kind) {
        this.context = context;
        this.adType = adType;
        this.request = request;
        this.extra = extra;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // request must not be null, because its adUnitId is read here.
        new vn(context, adType, request.adUnitId, extra, 0).N(callback);
    }
}
