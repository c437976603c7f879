package policy;

import share.ShareHelper;

import whatsapp.scan.whatscan.MyApp;

/** Whether this user is shown ads: not once the ads were unlocked away. */
public final class AdPolicy {

    private AdPolicy() {
    }

    public static boolean shouldShowAds() {
        return !ShareHelper.isAdFree(MyApp.appContext);
    }
}
