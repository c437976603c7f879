/*
 * Keeps its own copy of a locale array and answers lookups, size, equality, hashing and text from
 * that copy alone; unwrap has no platform list to give and returns null.
 */
package app.compat;

import java.util.Arrays;
import java.util.Locale;

/** The locale list before API 24: a plain array of locales. */
public final class LegacyLocaleList implements LocaleListBackend {

    private final Locale[] locales;

    public LegacyLocaleList(Locale... locales) {
        this.locales = locales.clone();
    }

    @Override
    public Locale get(int index) {
        // Negative or too-large indexes return null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LegacyLocaleList && Arrays.equals(locales, ((LegacyLocaleList) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < locales.length; i++) {
            // Locales join with a bare comma, so en_US and fr give [en_US,fr], and an empty list
            // gives [].
            text.append(i == 0 ? "" : ",").append(locales[i]);
        }
        return text.append(']').toString();
    }
}
