package ads.interstitial;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import app.billing.PurchaseSync;
import callback.PurchasesQueryCallback;
import share.ShareHelper;

/**
 * Result of PurchaseSync.queryPurchases on the main thread: stores whether the user holds one of the
 * app's subscriptions (the state ShareHelper.isAdFree reads), then answers the caller, if any: the
 * purchases when a subscription was found, else a failure.
 */
public final class f_2 implements Runnable {

    public final Activity activity;
    public final boolean isProUpgraded;
    public final PurchasesQueryCallback callback;
    public final ArrayList<Purchase> result;

    public f_2(Activity activity, boolean isProUpgraded, PurchasesQueryCallback callback, ArrayList<Purchase> result) {
        this.activity = activity;
        this.isProUpgraded = isProUpgraded;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        ShareHelper.setAdFree(activity, isProUpgraded);
        if (callback == null) {
            return;
        }
        if (isProUpgraded) {
            callback.onPurchases(result);
        } else {
            callback.onFailure(PurchaseSync.NO_SUBSCRIPTION_ERROR);
        }
    }
}
