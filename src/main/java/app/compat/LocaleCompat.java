/*
 * Builds a `LocaleListCompat` from a `Configuration`, using the platform locale list on API 24+
 * and a single-locale list otherwise.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public final class LocaleCompat {
    public static class LocaleListApi24 {

        public static LocaleList getLocales(Configuration cfg) {
            return cfg.getLocales();
        }
    }

    public static LocaleListCompat forConfiguration(Configuration config) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new PlatformLocaleList(LocaleListApi24.getLocales(config)));
        }
        // Below API 24 the configuration holds only one locale, so the result has exactly one
        // element.
        return LocaleListCompat.forLocales(config.locale);
    }
}
