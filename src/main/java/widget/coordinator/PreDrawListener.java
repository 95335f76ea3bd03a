/*
 * target holds the layout directly for kind 0, and holds a WeakReference to the ViewTarget for
 * kind 1. onPreDraw returns true on every path, so a frame is never cancelled. Kind 1 delivers the
 * size at most once per registration: after delivery it unregisters the target's listener and
 * empties its callback list.
 */
package widget.coordinator;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import request.SizeCallbackImpl;

import targets.SizeCallback;
import targets.ViewTarget;

/**
 * One listener type with two roles, chosen by constructor. Kind 0 has a CoordinatorLayout tell
 * each child's dependents about it; kind 1 waits until a ViewTarget has a usable size.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawListener(CoordinatorLayout coordinatorLayout) {
        kind = 0;
        target = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0: {
                CoordinatorLayout layout = (CoordinatorLayout) target;
                // Children are notified in index order. The count is re-read on each pass.
                for (int i = 0; i < layout.getChildCount(); i++) layout.dispatchDependentViewsChanged(layout.getChildAt(i));
                return true;
            }

            default: {
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewTarget viewTarget = (ViewTarget) ((WeakReference) target).get();
                // The weak reference lets the target be collected. When it is gone, or nothing is
                // waiting, the listener just lets drawing continue.
                if (viewTarget == null || viewTarget.sizeCallbacks.isEmpty()) {
                    return true;
                }
                View view = viewTarget.view;
                ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                int width = viewTarget.getDimension(view.getWidth(), widthParams == null ? 0 : widthParams.width, view.getPaddingLeft() + view.getPaddingRight());
                ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                int height = viewTarget.getDimension(view.getHeight(), heightParams == null ? 0 : heightParams.height, view.getPaddingTop() + view.getPaddingBottom());
                // The listener waits unless both sides are positive or Integer.MIN_VALUE. For
                // example, width 0 before the first layout keeps it registered for the next
                // pre-draw.
                if (!(width > 0 || width == Integer.MIN_VALUE) || !(height > 0 || height == Integer.MIN_VALUE)) {
                    return true;
                }
                // The loop runs over a copy, so a callback can change sizeCallbacks without
                // breaking it. Every entry must be a SizeCallbackImpl.
                List<SizeCallback> cbs = new ArrayList<SizeCallback>(viewTarget.sizeCallbacks);
                for (SizeCallback cb : cbs) {
                    ((SizeCallbackImpl) cb).onSizeReady(width, height);
                }
                ViewTreeObserver observer = view.getViewTreeObserver();
                // The target's stored listener is removed only while the observer is alive. The
                // fields are cleared regardless.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(viewTarget.preDrawListener);
                }
                viewTarget.preDrawListener = null;
                viewTarget.sizeCallbacks.clear();
                return true;
            }
        }
    }

    public PreDrawListener(ViewTarget viewTarget) {
        this.kind = 1;
        target = new WeakReference<>(viewTarget);
    }
}
