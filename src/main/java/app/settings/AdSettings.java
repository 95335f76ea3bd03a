/*
 * One shared instance holds setting values in a plain HashMap, looked up by key.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Setting values by key.
 */
public final class AdSettings {
    public static final AdSettings settings = new AdSettings();

    public final Map values = new HashMap();
}
