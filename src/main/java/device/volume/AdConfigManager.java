package device.volume;

import android.content.Context;
import android.text.TextUtils;

import config.ConfigStore;
import share.ShareHelper;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

/**
 * The ads' global switch and settings: whether ads may load at all for this user (not when the user is ad free
 * or ads are turned off), the ad settings of the stored remote configuration, and the mediation app id.
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    /** The mediation app id the settings were read for ("" until init). */
    public String appId = "";
    private boolean initialized;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            this.appId = appId;
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Whether no ad may load: the user is ad free, or ads are turned off. */
    public boolean isBlocked(Context context) {
        return ShareHelper.isAdFree(context) || WhatScanPolicyUtils.isPolicyAccepted(context);
    }

    public boolean shouldSkipAds(Context context) {
        return isBlocked(context);
    }

    /** An ad setting of the stored remote configuration. */
    public String getConfigValue(Context context, String key, String defaultValue) {
        return ConfigStore.getInstance().getString(context, key, defaultValue);
    }
}
