/*
 * Reads back what PurchaseSync.restorePurchases caches in SharedPrefs. It gives the formatted
 * price per key, price micros under the key plus a decoded suffix, and a free-trial flag per
 * SubsAbType. Missing entries read as "", 0 and true.
 */
package app.billing;

import strings.StringDecoder;

import android.content.Context;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * Subscription info stored in SharedPrefs.
 */
public class SubscriptionPrefs {

    public static String getStringPref(Context context, String key) {
        // Empty string when the key was never written, which restoreIfNeeded relies on.
        return SharedPrefs.getInstance().getPreferences(context).getString(key, "");
    }

    public static long getLongPref(Context context, String key) {
        // Gives 0 until a restore has cached a price for this key.
        return SharedPrefs.getInstance().getPreferences(context)
                .getLong(new StringBuilder().append(key).append(StringDecoder.decode("", "")).toString(), 0L);
    }

    public static boolean isFreeTrialAvailable(Context context, SubsAbType abType) {
        // Defaults to true, so a trial counts as available until a restore records false.
        return SharedPrefs.getInstance().getPreferences(context)
                .getBoolean(StringDecoder.decode("", "") + abType.freeTag, true);
    }

    /**
     * Five offer tags whose prices restorePurchases caches; any other tag is not stored.
     */
    public static final String[] productIds;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        productIds = new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
        };
    }
}
