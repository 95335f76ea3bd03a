/*
 * Holds one child's coordinator settings: gravity, anchor, keyline, inset and dodge edges, and an
 * optional Behavior. Every constructor starts from the same defaults. The XML constructor then
 * overrides them from the styleable attributes and may create a Behavior by reflection, caching
 * its constructor per thread and per class name. A Behavior created here is told about these
 * params only after the attribute array is recycled.
 */
package widget.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.compat.StringUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleables;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect rect;
    public Behavior behavior;
    public boolean hasBehavior = false;
    public View anchorView;
    public View dodgeView;
    public boolean insetChanged;
    /**
     * The copy constructors take only size and margins from their argument. These fields restart
     * at gravity 0, keyline 0, anchorGravity -1, anchorId -1 and no edges.
     */
    public int gravity, keyline, anchorGravity, anchorId, dodgeInsetEdges, insetEdge, insetTop, insetLeft;
    public boolean dodgedTop, dodgedBottom;
    /**
     * A separate HashMap per thread, keyed by the fully qualified class name, so the
     * unsynchronized map is never shared between threads.
     */
    public static final ThreadLocal<Map<String, Constructor>> CONSTRUCTORS = new ThreadLocal<>();

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gravity = 0;
        keyline = 0;
        anchorGravity = -1;
        anchorId = -1;
        dodgeInsetEdges = 0;
        insetEdge = 0;
        rect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        gravity = 0;
        keyline = 0;
        anchorGravity = -1;
        anchorId = -1;
        dodgeInsetEdges = 0;
        insetEdge = 0;
        rect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLp) {
        super(marginLp);
        gravity = 0;
        keyline = 0;
        anchorGravity = -1;
        anchorId = -1;
        dodgeInsetEdges = 0;
        insetEdge = 0;
        rect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
        gravity = 0;
        keyline = 0;
        anchorGravity = -1;
        anchorId = -1;
        dodgeInsetEdges = 0;
        insetEdge = 0;
        rect = new Rect();
    }

    /**
     * Direction 0 reads dodgedTop and 1 reads dodgedBottom; any other value answers false.
     */
    public final boolean isDodged(int anchorDirection) {
        switch (anchorDirection) {
            case 0:
                return dodgedTop;
            case 1:
                return dodgedBottom;
            default:
                return false;
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        gravity = 0;
        keyline = 0;
        anchorGravity = -1;
        anchorId = -1;
        dodgeInsetEdges = 0;
        insetEdge = 0;
        rect = new Rect();
        // Indices 0 to 6 below must match the attribute order of Styleables.layoutAttrs.
        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.layoutAttrs);
        gravity = a.getInteger(0, 0);
        anchorId = a.getResourceId(1, -1);
        keyline = a.getInteger(2, 0);
        anchorGravity = a.getInteger(6, -1);
        dodgeInsetEdges = a.getInt(5, 0);
        insetEdge = a.getInt(4, 0);
        // When the attribute is present but empty, behavior stays null and hasBehavior is still
        // true.
        hasBehavior = a.hasValue(3);
        if (hasBehavior) {
            String name = a.getString(3);
            if (TextUtils.isEmpty(name)) {
                behavior = null;
            } else {
                // A name starting with "." gets the app package in front, so ".Foo" in package
                // app.pkg becomes app.pkg.Foo. A name with no dot gets CoordinatorLayout's package
                // and a dot in front. Any other name is used as written.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0 && !TextUtils.isEmpty(CoordinatorLayout.class.getPackage().getName())) {
                    // Example: "Foo" becomes androidx.coordinatorlayout.widget.Foo.
                    name = CoordinatorLayout.class.getPackage().getName() + '.' + name;
                }
                try {
                    ThreadLocal constructorCache = CONSTRUCTORS;
                    Map constructors = (Map) constructorCache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }
                    Constructor c = (Constructor) constructors.get(name);
                    if (c == null) {
                        // The class is loaded without initializing it; newInstance initializes it.
                        // It must have a public constructor taking context and attributeSet.
                        c = Class.forName(name, false, context.getClassLoader()).getConstructor(Context.class, AttributeSet.class);
                        c.setAccessible(true);
                        constructors.put(name, c);
                    }
                    // Creates a new Behavior for every params object, even when the constructor is
                    // cached. Every failure is rethrown with the class name, including an unknown
                    // class, a missing constructor, a throwing constructor or a non-Behavior type.
                    behavior = (Behavior) c.newInstance(context, attributeSet);
                } catch (Exception e) {
                    throw new RuntimeException(StringUtils.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
        }
        // Recycled before the Behavior is notified, so the Behavior cannot read this array.
        a.recycle();

        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }
}
