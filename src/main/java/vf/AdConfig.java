/*
 * Gives the screens their ad settings. It says whether ads are off and builds the request
 * waterfalls for the rewarded unlock ad, the exit native card and the home banner. The static
 * strings are decoded once, when the class loads. Some are default unit lists that are used
 * directly; others are keys looked up in ConfigStore. The builders return ArrayLists of AdRequest
 * in the order they should be tried. Selection between a plain and a "Dark" list follows the
 * caller's connected flag.
 */
package vf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import adapter.pangle.reward.PangleRewardAdapter;
import admodel.AdRequest;
import adunits.AdUnitIds;
import app.config2.DelegatingFlagSource;
import app.io.AdOverlayHandler;
import config.AdBundle;
import config.ConfigStore;
import device.volume.AdConfigManager;
import features.FeatureFlags;
import icon.IconConfig;
import pairedunit.PairedUnitConfig;
import strings.StringDecoder;
import unitconfig.AdSizeConfig;
import unitconfig.UnitConfig;
import whatsapp.scan.whatscan.MyApp;

/**
 * The screens' ad settings: whether ads are off, and the waterfalls of the rewarded unlock ad, the exit native
 * card and the home banner (hidden default lists, remote configuration keys).
 */
public class AdConfig {
    /**
     * Exit native card lists are decoded at class load.
     */
    public static final String exitNativeRegionA = StringDecoder.decode("", "");
    public static final String exitNativeRegionADark = StringDecoder.decode("", "");
    public static final String exitNativeRegionB = StringDecoder.decode("", "");
    public static final String exitNativeRegionBDark = StringDecoder.decode("", "");
    public static final String exitNativeDefault = StringDecoder.decode("", "");
    public static final String exitNativeDefaultDark = StringDecoder.decode("", "");
    public static final String exitPrimaryRegionB = StringDecoder.decode("", "");
    public static final String exitPrimaryRegionBDark = StringDecoder.decode("", "");
    public static final String exitPrimaryDefault = StringDecoder.decode("", "");
    public static final String exitPrimaryDefaultDark = StringDecoder.decode("", "");
    public static final String exitSecondaryRegionA = StringDecoder.decode("", "");
    public static final String exitSecondaryRegionADark = StringDecoder.decode("", "");
    public static final String exitSecondaryRegionB = StringDecoder.decode("", "");
    public static final String exitSecondaryRegionBDark = StringDecoder.decode("", "");
    public static final String exitSecondaryDefault = StringDecoder.decode("", "");
    public static final String exitSecondaryDefaultDark = StringDecoder.decode("", "");
    public static final String exitMediationAppId = StringDecoder.decode("", "");
    public static final String exitMediationRegionA = StringDecoder.decode("", "");
    public static final String exitMediationRegionADark = StringDecoder.decode("", "");
    public static final String exitMediationRegionB = StringDecoder.decode("", "");
    public static final String exitMediationRegionBDark = StringDecoder.decode("", "");
    public static final String exitMediationDefault = StringDecoder.decode("", "");
    public static final String exitMediationDefaultDark = StringDecoder.decode("", "");
    /**
     * JSON unit lists for the rewarded ad. The "Dark" one is used when connected is true.
     */
    public static final String rewardedUnits = StringDecoder.decode("", "");
    public static final String rewardedUnitsDark = StringDecoder.decode("", "");
    /**
     * Not values themselves but ConfigStore keys, under which the Pangle app id and placement are
     * stored.
     */
    public static final String rewardedPangleAppId = StringDecoder.decode("", "");
    public static final String rewardedPanglePlacement = StringDecoder.decode("", "");
    /**
     * Banner unit lists, wrapped in a DelegatingFlagSource by buildBannerAdRequests.
     */
    public static final String bannerUnits = StringDecoder.decode("", "");
    public static final String bannerUnitsDark = StringDecoder.decode("", "");

    /**
     * Created on the first getInstance() call. Access is synchronized so two threads get the same
     * object.
     */
    private static AdConfig instance;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /** Whether ads are off (the user is ad free, or ads are turned off). */
    public static boolean shouldSkipAds() {
        // Always asks with the application context, so the answer does not depend on which screen
        // calls it.
        return AdConfigManager.getInstance().isBlocked(MyApp.appContext);
    }

    /**
     * The same check under another name.
     */
    public static boolean isAdFreeMode() {
        return shouldSkipAds();
    }

    public boolean isAdEnabled() {
        return !shouldSkipAds();
    }

    /**
     * The rewarded unlock ad's waterfall (offline or online list), then its Pangle placement, which gets the app
     * icon. tag is the request tag the screens hold (the adapters do not read it).
     */
    public static ArrayList<AdRequest> buildRequestList(Context context, String tag, int iconRes, boolean connected) {
        // Listed tiers come first and the Pangle placement, when present, is appended last.
        // Callers try them in list order.
        ArrayList<AdRequest> requests = new ArrayList<>();
        // For example, connected = true picks rewardedUnitsDark, and false picks rewardedUnits.
        String units = connected ? rewardedUnitsDark : rewardedUnits;
        // An empty list adds no tiers here.
        if (!TextUtils.isEmpty(units)) {
            // Parses the JSON list and appends its requests to this list. Both optional arguments
            // are passed as null.
            AdOverlayHandler.primaryInstance.addItemsFromJson(context, requests, units, null, null);
        }
        // Both values come from remote configuration with "" as the default. A missing app id or
        // placement drops the Pangle tier entirely.
        String appId = ConfigStore.getInstance().getString(context, rewardedPangleAppId, "");
        String placement = ConfigStore.getInstance().getString(context, rewardedPanglePlacement, "");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placement)) {
            Bundle params = new Bundle();
            params.putString("app_id", appId);
            // The icon resource reaches the adapter as "app_icon" next to its "app_id".
            params.putInt("app_icon", iconRes);
            // The adapter is named by class name. The placement serves both as the request's unit
            // and inside the AdBundle.
            requests.add(new AdRequest(PangleRewardAdapter.class.getName(), placement, new AdBundle(placement, params)));
        }
        return requests;
    }

    /** The exit screen's native card waterfall (see AdUnitIds.buildNativeAdItems). */
    public static ArrayList<AdRequest> buildExitAdRequests(Context context, int layoutRes, String tag, DelegatingFlagSource waterfall,
                                                           FeatureFlags mediaRatio, AdSizeConfig size, IconConfig icon,
                                                           UnitConfig first, UnitConfig second, UnitConfig third, PairedUnitConfig pangle) {
        // A direct pass-through: every tier and the Pangle pair come from the caller.
        return AdUnitIds.buildNativeAdItems(context, layoutRes, tag, waterfall, mediaRatio, size, icon, first, second, third, pangle);
    }

    /** The home banner's native waterfall (offline or online list), each banner in layoutRes. */
    public static ArrayList<AdRequest> buildBannerAdRequests(Context context, int layoutRes, String tag, float width, int iconRes, boolean connected) {
        // Media ratio -1 and null extra tiers leave only the chosen banner list. Width 0 or less
        // lets the adapter use its own width.
        return AdUnitIds.buildNativeAdItems(context, layoutRes, tag, new DelegatingFlagSource(connected ? bannerUnitsDark : bannerUnits),
                new FeatureFlags(-1f), new AdSizeConfig(width), new IconConfig(iconRes), null, null, null, null);
    }
}
