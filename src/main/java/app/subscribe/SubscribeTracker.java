/*
 * Purchase callback that releases the shared BillingManager instance whenever a purchase result
 * arrives, whatever the result string.
 */
package app.subscribe;

import v4.BillingManager;

import purchase.PurchaseCallback;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

public class SubscribeTracker implements PurchaseCallback {
    public final SubscribeActivity activity;

    public SubscribeTracker(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override 
    public void onResult(String str) {
        BillingManager.getInstance().release();
    }
}
