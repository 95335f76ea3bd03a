/*
 * Stand-in for the SpinKit library's SpinKitView (not served by Maven Central): a plain
 * indeterminate ProgressBar that shows whatever sprite it is given.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
