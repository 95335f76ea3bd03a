package app.locale;

import android.os.LocaleList;

/**
 * A list of locales held in a platform LocaleList.
 */
public final class LocaleListWrapper {
    public final LocaleList impl;

    public LocaleListWrapper(LocaleList impl) {
        this.impl = impl;
    }

    public static LocaleListWrapper fromLanguageTags(String tags) {
        return new LocaleListWrapper(LocaleList.forLanguageTags(tags));
    }
}
