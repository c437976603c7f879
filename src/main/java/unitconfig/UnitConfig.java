package unitconfig;

import android.content.Context;

import config.ConfigStore;

/**
 * One more tier of an ad waterfall: the list of tagged ad units (a JSON array) stored in the remote
 * configuration under the given key ("" when none is stored).
 */
public class UnitConfig {
    public final String key;
    public final String units;

    public UnitConfig(Context context, String key) {
        this.key = key;
        this.units = ConfigStore.getInstance().getString(context, key, "");
    }
}
