package adsource;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import admodel.AdRequest;
import config.AdBundle;
import nativeads.PackageChecks;
import rewarded.RewardedOptions;

/**
 * A waterfall entry of the app's own ads (house ads, nativeads.NativeBannerAd) for the given placement.
 */
public class AdSource {
    public final Context context;
    public final String placement;

    public AdSource(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    /** Adds source's request (tagged tag) to the waterfall; options gives the reward amount when set. */
    public static void add(ArrayList<AdRequest> requests, AdSource source, String tag, RewardedOptions options) {
        AdBundle bundle = new AdBundle(source.placement, 4);
        if (options != null && options.amount != 0) {
            ((Bundle) bundle.extras).putInt("amount", options.amount);
        }
        requests.add(new AdRequest(PackageChecks.NATIVE_BANNER_CLASS_NAME, tag, bundle));
    }
}
