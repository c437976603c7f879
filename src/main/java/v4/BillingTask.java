package v4;

import com.android.billingclient.api.BillingClient;

/**
 * One request to Google Play Billing that BillingManager runs once its client is connected
 * (execute), or fails with the reason when no connection could be made (fail).
 * A task calls manager.finishTask() once the library has answered it.
 */
public abstract class BillingTask {

    public final BillingManager manager;

    protected BillingTask(BillingManager manager) {
        this.manager = manager;
    }

    public abstract void execute(BillingClient client);

    public abstract void fail(String error);
}
