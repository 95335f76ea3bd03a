package targets;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A view whose size callers wait for: the callbacks waiting and the pre-draw listener watching it.
 */
public class ViewTarget {
    public final List<SizeCallback> sizeCallbacks = new ArrayList<>();
    public View view;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * The usable size without padding: from the layout params when they give one, else from the
     * laid-out view; Integer.MIN_VALUE for wrap_content with nothing laid out, 0 while unknown.
     */
    public int getDimension(int viewSize, int paramSize, int paddingSize) {
        int size = (paramSize > 0 ? paramSize : viewSize) - paddingSize;
        if (size > 0) {
            return size;
        }
        return paramSize == ViewGroup.LayoutParams.WRAP_CONTENT ? Integer.MIN_VALUE : 0;
    }
}
