/*
 * Version-independent wrapper around an ordered list of locales. `forLocales` chooses the backend:
 * a `PlatformLocaleList` wrapping `android.os.LocaleList` on API 24+, or a `LegacyLocaleList`
 * built from the raw array on older devices. `get`, `equals`, `hashCode` and `toString` are
 * forwarded unchanged to that backend, so behaviour matches whichever list is underneath.
 */
package app.compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int INITIAL_VALUE;
    public final LocaleListBackend impl;

    static {
        INITIAL_VALUE = 0;
        forLocales();
    }

    /**
     * Thin static wrappers over `android.os.LocaleList` calls. They are reached only on API 24+
     * paths.
     */
    public static class LocaleListPlatformApi {
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList wrapLocales(Locale... localeArr) {
            return new LocaleList(localeArr);
        }
    }

    public Locale get(int index) {
        return this.impl.get(index);
    }

    /**
     * With no arguments this yields an empty list. The same array goes to whichever backend the
     * SDK level selects.
     */
    public static LocaleListCompat forLocales(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new PlatformLocaleList(LocaleListPlatformApi.wrapLocales(localeArr)));
        }
        return new LocaleListCompat(new LegacyLocaleList(localeArr));
    }

    public LocaleListCompat(LocaleListBackend backendImpl) {
        this.impl = backendImpl;
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal only when their backends are equal, which in turn depends on the
        // backend's own `equals`.
        return (other instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) other).impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }
}
