/*
 * Holds hidden default waterfalls and remote-configuration keys, and builds AdRequest lists from
 * them. buildRequests fills one list in order: the waterfall's JSON units, then the units of up to
 * three UnitConfig tiers, each parsed by AdOverlayHandler, and finally one Pangle app-open entry
 * when configured. buildAdItems and buildList return that same list. buildNativeAdItems builds the
 * list without Pangle, stamps each entry's params with the card layout and an optional width, and
 * then appends a Pangle native entry. The list's order is the order in which a loader tries the
 * entries.
 */
package adunits;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import adapter.pangle.reward.AppOpenAdHolder;
import adapter.pangle.reward.NativeAdLoader;
import admodel.AdRequest;
import app.ads2.NativeCardAdProvider;
import app.config2.DelegatingFlagSource;
import app.io.AdOverlayHandler;
import config.AdBundle;
import features.FeatureFlags;
import icon.IconConfig;
import pairedunit.PairedUnitConfig;
import strings.StringDecoder;
import unitconfig.AdSizeConfig;
import unitconfig.UnitConfig;

/**
 * The ad waterfalls: the hidden default lists and remote configuration keys of each placement and market, and
 * the builders that turn them into the AdRequests a loader tries in turn. A waterfall is a JSON array of
 * tagged ad units (app.io.AdOverlayHandler.addItemsFromJson reads the tags); the tiers given as UnitConfig
 * follow it, and the Pangle placement (PairedUnitConfig) comes last.
 */
public class AdUnitIds {
    // The full screen waterfalls of AdShowHelper, by market, offline and online.
    public static final String countryCode = StringDecoder.decode("", "");
    /**
     * Each constant is produced by StringDecoder.decode during class initialisation, so every one
     * is decoded once, the first time AdUnitIds is used.
     */
    public static final String sharedKey = StringDecoder.decode("", "");
    public static final String primaryMarketFlags = StringDecoder.decode("", "");
    public static final String primaryMarketFlagsDark = StringDecoder.decode("", "");
    public static final String primaryMarketUnit = StringDecoder.decode("", "");
    public static final String primaryMarketUnitDark = StringDecoder.decode("", "");
    public static final String primaryMarketExtraUnit = StringDecoder.decode("", "");
    public static final String primaryMarketExtraUnitDark = StringDecoder.decode("", "");
    public static final String primaryMarketPairedId = StringDecoder.decode("", "");
    public static final String primaryMarketPairedIdDark = StringDecoder.decode("", "");
    public static final String secondaryMarketFlags = StringDecoder.decode("", "");
    public static final String secondaryMarketFlagsDark = StringDecoder.decode("", "");
    public static final String secondaryMarketExtraUnit = StringDecoder.decode("", "");
    public static final String secondaryMarketExtraUnitDark = StringDecoder.decode("", "");
    public static final String secondaryMarketPairedId = StringDecoder.decode("", "");
    public static final String secondaryMarketPairedIdDark = StringDecoder.decode("", "");
    public static final String globalFlags = StringDecoder.decode("", "");
    public static final String globalFlagsDark = StringDecoder.decode("", "");
    public static final String globalUnit = StringDecoder.decode("", "");
    public static final String globalUnitDark = StringDecoder.decode("", "");
    public static final String globalExtraUnit = StringDecoder.decode("", "");
    public static final String globalExtraUnitDark = StringDecoder.decode("", "");
    public static final String globalPairedId = StringDecoder.decode("", "");
    public static final String globalPairedIdDark = StringDecoder.decode("", "");

    // The waterfalls of the Flutter screens: their interstitial and their native card.
    public static final String placementKey = StringDecoder.decode("", "");
    /**
     * These constants are decoded as the market group above is, once, when the class is
     * initialised.
     */
    public static final String primaryInterstitial = StringDecoder.decode("", "");
    public static final String primaryInterstitialDark = StringDecoder.decode("", "");
    public static final String primaryInterstitialClick = StringDecoder.decode("", "");
    public static final String primaryInterstitialConnectedClick = StringDecoder.decode("", "");
    public static final String primaryInterstitialImpression = StringDecoder.decode("", "");
    public static final String primaryInterstitialConnectedImpression = StringDecoder.decode("", "");
    public static final String secondaryInterstitial = StringDecoder.decode("", "");
    public static final String secondaryInterstitialDark = StringDecoder.decode("", "");
    public static final String secondaryInterstitialExtraClick = StringDecoder.decode("", "");
    public static final String secondaryInterstitialConnectedExtraClick = StringDecoder.decode("", "");
    public static final String secondaryInterstitialClick = StringDecoder.decode("", "");
    public static final String secondaryInterstitialConnectedClick = StringDecoder.decode("", "");
    public static final String secondaryInterstitialImpression = StringDecoder.decode("", "");
    public static final String secondaryInterstitialConnectedImpression = StringDecoder.decode("", "");
    public static final String defaultInterstitial = StringDecoder.decode("", "");
    public static final String defaultInterstitialDark = StringDecoder.decode("", "");
    public static final String defaultInterstitialExtraClick = StringDecoder.decode("", "");
    public static final String defaultInterstitialConnectedExtraClick = StringDecoder.decode("", "");
    public static final String defaultInterstitialClick = StringDecoder.decode("", "");
    public static final String defaultInterstitialConnectedClick = StringDecoder.decode("", "");
    public static final String defaultInterstitialImpression = StringDecoder.decode("", "");
    public static final String defaultInterstitialConnectedImpression = StringDecoder.decode("", "");
    public static final String primaryNative = StringDecoder.decode("", "");
    public static final String primaryNativeClick = StringDecoder.decode("", "");
    public static final String primaryNativeImpression = StringDecoder.decode("", "");
    public static final String secondaryNative = StringDecoder.decode("", "");
    public static final String secondaryNativeExtraClick = StringDecoder.decode("", "");
    public static final String secondaryNativeClick = StringDecoder.decode("", "");
    public static final String secondaryNativeImpression = StringDecoder.decode("", "");
    public static final String defaultNative = StringDecoder.decode("", "");
    public static final String defaultNativeExtraClick = StringDecoder.decode("", "");
    public static final String defaultNativeClick = StringDecoder.decode("", "");
    public static final String defaultNativeImpression = StringDecoder.decode("", "");

    // The app open waterfalls of the open ad's loading screen, by app variant.
    public static final String APP_ID = StringDecoder.decode("", "");
    /**
     * Like the groups above, these are static finals decoded once at class initialisation, and
     * they never change afterwards.
     */
    public static final String FFOL_ONBOARD = StringDecoder.decode("", "");
    public static final String FFOL_ONBOARD_1 = StringDecoder.decode("", "");
    public static final String FFOL_ONBOARD_4 = StringDecoder.decode("", "");
    public static final String FFOL_ONBOARD_5 = StringDecoder.decode("", "");
    public static final String FFOL_ONBOARD_8 = StringDecoder.decode("", "");
    public static final String FFOL_ONBOARD_9 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER1 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER4 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER5 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER8 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER9 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER_ALL = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER_ALL1 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER_ALL4 = StringDecoder.decode("", "");
    public static final String OP_MY_OFFER_ALL5 = StringDecoder.decode("", "");
    public static final String PLACEMENT = StringDecoder.decode("", "");
    public static final String PLACEMENT_1 = StringDecoder.decode("", "");
    public static final String PLACEMENT_4 = StringDecoder.decode("", "");
    public static final String PLACEMENT_5 = StringDecoder.decode("", "");
    public static final String PLACEMENT_8 = StringDecoder.decode("", "");
    public static final String PLACEMENT_9 = StringDecoder.decode("", "");

    /**
     * The private constructor keeps the class static-only.
     */
    private AdUnitIds() {
    }

    /**
     * A full screen waterfall: the tagged units of waterfall (its string), then those of each tier, then the
     * Pangle app open placement. tag is the request tag the screens hold (the adapters do not read it).
     */
    public static ArrayList<AdRequest> buildRequests(Context context, String tag, DelegatingFlagSource waterfall, IconConfig icon,
                                                     UnitConfig first, UnitConfig second, UnitConfig third, PairedUnitConfig pangle) {
        // Each call builds a new list, so a caller may add to it or reorder it without affecting
        // other callers.
        ArrayList<AdRequest> requests = new ArrayList<>();
        // waterfall.delegate is cast to the JSON string. A null waterfall, or an empty string,
        // adds nothing, because addUnits skips empty text.
        addUnits(context, requests, waterfall == null ? null : (String) waterfall.delegate);
        // Tiers go in the fixed order first, second, third, and a null tier is skipped. For
        // example, with only third set, its units follow directly after the waterfall's units.
        for (UnitConfig tier : new UnitConfig[]{first, second, third}) {
            if (tier != null) {
                addUnits(context, requests, tier.units);
            }
        }
        // The Pangle entry is added only when pangle.isSet() is true. It names AppOpenAdHolder,
        // uses the placement id both as the request tag and as the bundle's placement, and carries
        // the params from pangleParams.
        if (pangle != null && pangle.isSet()) {
            requests.add(new AdRequest(AppOpenAdHolder.class.getName(), pangle.placementId,
                    new AdBundle(pangle.placementId, pangleParams(pangle, icon))));
        }
        return requests;
    }

    /**
     * Returns exactly the list that buildRequests builds from the same arguments.
     */
    public static ArrayList<AdRequest> buildAdItems(Context context, String tag, DelegatingFlagSource waterfall, IconConfig icon,
                                                    UnitConfig first, UnitConfig second, UnitConfig third, PairedUnitConfig pangle) {
        return buildRequests(context, tag, waterfall, icon, first, second, third, pangle);
    }

    /**
     * Also returns exactly the buildRequests list for these arguments.
     */
    public static ArrayList<AdRequest> buildList(Context context, String tag, DelegatingFlagSource waterfall, IconConfig icon,
                                                 UnitConfig first, UnitConfig second, UnitConfig third, PairedUnitConfig pangle) {
        return buildRequests(context, tag, waterfall, icon, first, second, third, pangle);
    }

    /**
     * A native card waterfall: as buildRequests, each card in layoutRes and no wider than size; the Pangle entry
     * is its native ad. mediaRatio is the media's ratio (-1: the ad's own).
     */
    public static ArrayList<AdRequest> buildNativeAdItems(Context context, int layoutRes, String tag, DelegatingFlagSource waterfall,
                                                          FeatureFlags mediaRatio, AdSizeConfig size, IconConfig icon,
                                                          UnitConfig first, UnitConfig second, UnitConfig third, PairedUnitConfig pangle) {
        // icon and pangle are passed as null, so the base list has no app-open Pangle entry. The
        // native Pangle entry is added only after the stamping loop, so it never gets the layout
        // or width keys.
        ArrayList<AdRequest> requests = buildRequests(context, tag, waterfall, null, first, second, third, null);
        for (AdRequest request : requests) {
            // An entry whose params are null is left unstamped. For example, a size.width of 320
            // puts 320f under KEY_BANNER_WIDTH, while a null size or a width of 0 leaves that key
            // unset.
            Bundle params = (Bundle) request.bundle.params;
            if (params != null) {
                params.putInt(NativeCardAdProvider.KEY_LAYOUT_RES, layoutRes);
                if (size != null && size.width > 0) {
                    params.putFloat(NativeCardAdProvider.KEY_BANNER_WIDTH, size.width);
                }
            }
        }
        if (pangle != null && pangle.isSet()) {
            requests.add(new AdRequest(NativeAdLoader.class.getName(), pangle.placementId,
                    new AdBundle(pangle.placementId, pangleParams(pangle, icon))));
        }
        return requests;
    }

    /**
     * Null or empty JSON is skipped before parsing. Otherwise the primary AdOverlayHandler appends
     * the parsed entries to requests, with null for its last two arguments.
     */
    private static void addUnits(Context context, ArrayList<AdRequest> requests, String units) {
        if (!TextUtils.isEmpty(units)) {
            AdOverlayHandler.primaryInstance.addItemsFromJson(context, requests, units, null, null);
        }
    }

    /**
     * A fresh Bundle is built for each Pangle entry. app_id is always written, and app_icon only
     * when icon is non-null.
     */
    private static Bundle pangleParams(PairedUnitConfig pangle, IconConfig icon) {
        Bundle params = new Bundle();
        params.putString("app_id", pangle.appId);
        if (icon != null) {
            params.putInt("app_icon", icon.iconRes);
        }
        return params;
    }
}
