/*
 * Holds a lazily built shared instance and two decoded key strings; getInstance is synchronized,
 * so concurrent first calls still create only one instance.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

public class SettingsStore {
    public static SettingsStore instance;
    public static final String firstKey = StringDecoder.decode("", "");
    public static final String secondKey = StringDecoder.decode("", "");

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

}
