package a6;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import callback.PurchaseCallback;

/**
 * Deferred billing callback (merged by the shrinker; the int picks the case): 4 hands the purchases of a
 * finished purchase flow to its callback while the activity that started the flow is still there.
 */
public final class f0 implements Runnable {

    public final Object activity;
    public final Object target;
    public final Object argument;
    public final int type;

    public f0(Object activity, Object target, Object argument, int type) {
        this.activity = activity;
        this.target = target;
        this.argument = argument;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (type) {
            case 4: {
                Activity owner = (Activity) activity;
                if (owner.isFinishing() || owner.isDestroyed()) {
                    return;
                }
                ((PurchaseCallback) target).onPurchasesUpdated((List<Purchase>) argument);
                break;
            }
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
