/*
 * Static billing helpers around the singleton BillingManager. restorePurchases asks for details of
 * three fixed products and caches the price and free-trial flag of matching offers in SharedPrefs,
 * then posts an event. queryPurchases fetches existing purchases and flags whether any holds one
 * of three decoded product ids. runAfterSync delivers every result to callers through a one-item
 * RxJava Observable, and SubscriptionPrefs reads the cached values back.
 */
package app.billing;

import strings.StringDecoder;

import a6.n_2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b0.s_2;

import callback.ProductDetailsCallback;
import callback.PurchasesQueryCallback;

import com.android.billingclient.api.Purchase;

import collections.CollectionUtils;

import ads.interstitial.f_2;

import app.rx.schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

import v4.BillingManager;
import v4.QueryPurchasesTask;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * Stores subscription product info and queries existing purchases.
 */
public class PurchaseSync {

    public static final String logTag;

    static {
        StringDecoder.decode("", "");
        logTag = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /** Reported when the paywall has no product or plan label to buy. */
    public static final String EMPTY_PARAMS_ERROR = "empty product id or plan";
    /** Reported by a purchases query that found none of the app's subscriptions. */
    public static final String NO_SUBSCRIPTION_ERROR = "no subscription found";

    /** The purchase as Google Play sent it (its original JSON). */
    public static JSONObject purchaseJson(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (JSONException e) {
            // A purchase whose JSON cannot be parsed yields an empty object, so later has() checks
            // find nothing instead of throwing.
            return new JSONObject();
        }
    }

    /**
     * Observable.just emits one item and RunnableObserver runs the task in onNext, so each call
     * runs the runnable once, on the scheduling that subscribeIoMain applies.
     */
    public static void runAfterSync(Runnable runnable) {
        RxSchedulers.subscribeIoMain(Observable.just(""))
                .subscribe(new RunnableObserver(runnable));
    }

    public static void restorePurchases(Context context) {
        ArrayList<String> preDefinedPids = new ArrayList<>();
        preDefinedPids.add(StringDecoder.decode("", ""));
        preDefinedPids.add(StringDecoder.decode("", ""));
        preDefinedPids.add(StringDecoder.decode("", ""));
        BillingManager.getInstance().queryProductDetails(context.getApplicationContext(),
                preDefinedPids, StringDecoder.decode("", ""), new ProductDetailsCallback() {
                    // Failures and errors are dropped: nothing is cached and no event is posted.
                    @Override
                    public void onFailure(String errorCode) {
                    }

                    @Override
                    public void onError(String errorCode) {
                    }

                    @Override
                    public void onProductDetails(List<ProductDetails> details) {
                        AppLogger.logDebug(StringDecoder.decode("", "") + details);
                        // An empty result returns early, so the event below is not posted either.
                        if (CollectionUtils.isEmpty(details)) {
                            return;
                        }
                        for (ProductDetails productDetails : details) {
                            // Only the first SubsAbType whose productId matches is processed,
                            // because the break after the block is reached only on a match.
                            for (SubsAbType item : SubsAbType.values()) {
                                if (!item.productId.equals(productDetails.getProductId())) {
                                    continue;
                                }
                                boolean freeTrial = false;
                                // A product with no subscription offers writes no price and no
                                // free-trial flag.
                                if (!CollectionUtils.isEmpty(productDetails.getSubscriptionOfferDetails())) {
                                    // The id equality already holds from the check above, so this
                                    // is true exactly when the type has a non-empty freeTag.
                                    boolean isFreeTrialAb = !TextUtils.isEmpty(item.freeTag)
                                            && item.productId.equals(productDetails.getProductId());
                                    for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                                        List<ProductDetails.PricingPhase> pricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
                                        // Only offers with a single tag and a single pricing phase
                                        // supply a price; the local productId holds that one offer
                                        // tag.
                                        if (offerDetails.getOfferTags().size() == 1 && pricingPhases.size() == 1) {
                                            String productId = offerDetails.getOfferTags().get(0);
                                            ProductDetails.PricingPhase pricingPhase = pricingPhases.get(0);
                                            // The tag must equal one of
                                            // SubscriptionPrefs.productIds; a match stores the
                                            // formatted price under the tag itself.
                                            for (String pid : SubscriptionPrefs.productIds) {
                                                if (productId.equals(pid)) {
                                                    String formattedPrice = pricingPhase.getFormattedPrice();
                                                    if (formattedPrice.contains(StringDecoder.decode("", ""))) {
                                                        formattedPrice = formattedPrice.replace(
                                                                StringDecoder.decode("", ""),
                                                                "");
                                                    }
                                                    SharedPrefs.getInstance().putString2(context,
                                                            productId, formattedPrice);
                                                    // Micros are millionths of the currency unit, so a
                                                    // price of 4.99 is stored as 4990000 under the tag
                                                    // plus a decoded suffix; getLongPref also appends a
                                                    // decoded suffix when reading.
                                                    long price = pricingPhase.getPriceAmountMicros();
                                                    SharedPrefs.getInstance().putLong2(context,
                                                            new StringBuilder().append(productId)
                                                                    .append(StringDecoder.decode("", "")).toString(), price);
                                                }
                                            }
                                        }
                                        // Once any offer carries freeTag, freeTrial stays true and
                                        // later offers skip the tag scan.
                                        if (isFreeTrialAb && !freeTrial && CollectionUtils.isNotEmpty(offerDetails.getOfferTags())) {
                                            for (String offerId : offerDetails.getOfferTags()) {
                                                if (item.freeTag.equals(offerId)) {
                                                    freeTrial = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (isFreeTrialAb) {
                                        AppLogger.logDebug(StringDecoder.decode("", "")
                                                + item.freeTag + StringDecoder.decode("", "") + freeTrial);
                                        // Stored false when no offer has the tag;
                                        // isFreeTrialAvailable reads this key with a default of
                                        // true.
                                        SharedPrefs.getInstance().putBoolean2(context,
                                                StringDecoder.decode("", "") + item.freeTag, freeTrial);
                                    }
                                }
                                break;
                            }
                        }
                        // Posted once after all products are processed, and only when the details
                        // list was non-empty.
                        Event.getInstance().post(context, StringDecoder.decode("", ""));
                    }
                });
    }

    /**
     * Restore purchases if not already saved in prefs.
     */
    public static void restoreIfNeeded(Activity activity) {
        // A missing key reads as an empty string through getStringPref, so restore also runs on
        // first use.
        if (TextUtils.isEmpty(SubscriptionPrefs.getStringPref(activity,
                StringDecoder.decode("", "")))) {
            restorePurchases(activity);
        }
    }

    public static void queryPurchases(final Activity activity, final PurchasesQueryCallback callback) {
        BillingManager manager = BillingManager.getInstance();
        Context context = activity.getApplicationContext();
        PurchasesQueryCallback purchaseListener = new PurchasesQueryCallback() {
            @Override
            public void onFailure(String errorCode) {
                // A null callback is allowed; the manager is still released.
                if (callback != null) {
                    runAfterSync(new n_2(callback, errorCode, 7));
                }
                BillingManager.getInstance().release();
            }

            @Override
            public void onError(String errorCode) {
                if (callback != null) {
                    runAfterSync(new s_2(callback, errorCode, 5));
                }
                BillingManager.getInstance().release();
            }

            @Override
            public void onPurchases(ArrayList<Purchase> result) {
                AppLogger.logDebug(StringDecoder.decode("", "") + result);
                boolean isProUpgraded = false;
                // An empty result leaves isProUpgraded false, and the result is still passed on
                // below.
                if (!CollectionUtils.isEmpty(result)) {
                    for (Purchase purchase : result) {
                        // Product ids from the purchase's parsed JSON
                        List<String> pids = new ArrayList<>();
                        // Reads the productIds array when present, otherwise the single productId
                        // field; each purchaseJson call parses the JSON again.
                        if (purchaseJson(purchase).has("productIds")) {
                            JSONArray array = purchaseJson(purchase).optJSONArray("productIds");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    pids.add(array.optString(i));
                                }
                            }
                        } else if (purchaseJson(purchase).has("productId")) {
                            pids.add(purchaseJson(purchase).optString("productId"));
                        }
                        if (CollectionUtils.isNotEmpty(pids)) {
                            AppLogger.logDebug(StringDecoder.decode("", "") + pids.get(0));
                        }
                        // A purchase counts only if its ids include one of three decoded ids; e.g.
                        // ids [A] with A among none of them continue to the next purchase, and the
                        // first match sets the flag and stops the loop.
                        if (!CollectionUtils.isNotEmpty(pids)
                                || !(pids.contains(StringDecoder.decode("", ""))
                                || pids.contains(StringDecoder.decode("", ""))
                                || pids.contains(StringDecoder.decode("", "")))) {
                            continue;
                        }
                        isProUpgraded = true;
                        break;
                    }
                    AppLogger.logDebug(StringDecoder.decode("", "") + isProUpgraded);
                } else {
                    AppLogger.logDebug(StringDecoder.decode("", ""));
                }
                // Runs whether or not a subscription was found, together with the raw result list.
                runAfterSync(new f_2(
                        activity, isProUpgraded, callback, result));
                BillingManager.getInstance().release();
            }
        };
        // Takes the same lock on the manager as PurchaseFlow, so starting this operation and
        // queueing its task stay together.
        synchronized (manager) {
            Context appCtx = context.getApplicationContext();
            manager.beginOperation(appCtx, "queryPurchase");
            manager.runWhenConnected(appCtx, new QueryPurchasesTask(manager, appCtx, purchaseListener));
        }
    }
}
