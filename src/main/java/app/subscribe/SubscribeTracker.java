package app.subscribe;

import billing.BillingHelper;

import purchase.PurchaseCallback;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

public class SubscribeTracker implements PurchaseCallback {
    public final SubscribeActivity activity;

    public SubscribeTracker(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override 
    public void onResult(String str) {
        BillingHelper.getInstance().refresh();
    }
}
