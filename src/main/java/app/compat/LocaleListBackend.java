/*
 * Storage interface behind `LocaleListCompat`, which lets it hold either a platform or a legacy
 * list.
 */
package app.compat;

import java.util.Locale;

public interface LocaleListBackend {
    Locale get(int i);

    Object unwrap();

    int size();
}
