/*
 * `LocaleListBackend` implementation for API 24+ that holds an `android.os.LocaleList` and
 * forwards every query to it. `unwrap` exposes the platform list, which is what `equals` compares
 * against.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class PlatformLocaleList implements LocaleListBackend {
    public final LocaleList list;

    public PlatformLocaleList(Object localeList) {
        // The parameter is typed `Object` but must be a `LocaleList`; anything else throws
        // `ClassCastException` here.
        this.list = (LocaleList) localeList;
    }

    @Override
    public Object unwrap() {
        return this.list;
    }

    @Override
    public boolean equals(Object other) {
        // Compares this list with whatever the other backend unwraps to, so equality holds only
        // when that unwrapped object is an equal `LocaleList`.
        return this.list.equals(((LocaleListBackend) other).unwrap());
    }

    @Override
    public Locale get(int index) {
        return this.list.get(index);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public String toString() {
        return this.list.toString();
    }
}
