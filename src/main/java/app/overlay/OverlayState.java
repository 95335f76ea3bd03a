/*
 * Base for overlay state: the url, extra data and open flag, with events reported by subclasses.
 */
package app.overlay;

import java.util.HashMap;

public abstract class OverlayState {
    public String url;
    public Object extra;
    public boolean open;

    public abstract void report(String event, HashMap params);
}
