package pairedunit;

import android.content.Context;
import android.text.TextUtils;

import config.ConfigStore;

/**
 * The Pangle entry of an ad waterfall: the Pangle app id and the placement id, read from the remote
 * configuration under the given keys ("" when not stored: then the waterfall has no Pangle entry).
 */
public class PairedUnitConfig {
    public final String appId;
    public final String placementId;

    public PairedUnitConfig(Context context, String appIdKey, String placementKey) {
        this.appId = ConfigStore.getInstance().getString(context, appIdKey, "");
        this.placementId = ConfigStore.getInstance().getString(context, placementKey, "");
    }

    public boolean isSet() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId);
    }
}
