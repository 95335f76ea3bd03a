/*
 * Compares two LocaleLists with equals. A null first argument throws.
 */
package app.compat;

import android.os.LocaleList;

public abstract class LocaleListHelper {
    public static boolean isSameLocales(LocaleList first, LocaleList second) {
        return first.equals(second);
    }
}
