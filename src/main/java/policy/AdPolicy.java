package policy;

import share.ShareHelper;

import whatsapp.scan.whatscan.MyApp;

/**
 * The language screen's ad placeholder rule: {@link #shouldShowAds()} is true when the screen goes without its
 * ad-loading placeholder, because no ad comes for this user (the ads were unlocked away).
 */
public final class AdPolicy {

    private AdPolicy() {
    }

    public static boolean shouldShowAds() {
        return ShareHelper.isAdFree(MyApp.appContext);
    }
}
