/*
 * Converts locale lists between the platform LocaleList on a Configuration and the app's
 * LocaleListWrapper, always by way of a language-tag string, and copies an overriding
 * configuration's locales into a target.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import app.locale.LocaleListWrapper;

/**
 * Helper class to wrap multi locale support of {@link Configuration}.
 */
public abstract class LocaleConfigApi24 {

    public static void applyLocales(
            Configuration current,
            Configuration overriding,
            Configuration target
    ) {
        LocaleList currentLocale = current.getLocales();
        LocaleList overridingLocale = overriding.getLocales();
        // The target is touched only when the overriding list differs from the current one; then
        // both the list and the single locale field are copied from overriding.
        if (!LocaleListHelper.isSameLocales(overridingLocale, currentLocale)) {
            target.setLocales(overridingLocale);
            target.locale = overriding.locale;
        }
    }

    public static LocaleListWrapper getLocaleCompat(Configuration configuration) {
        // Round-trips through tags, e.g. a list of en-US then fr becomes the string "en-US,fr" and
        // a wrapper built from it.
        return LocaleListWrapper.fromLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListWrapper locales) {
        // Same tag round trip in the other direction, so the wrapper's impl must be non-null.
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }

    public static void setLocales(Configuration configuration, LocaleListWrapper locales) {
        configuration.setLocales(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }
}
