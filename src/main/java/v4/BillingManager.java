package v4;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import callback.ProductDetailsCallback;
import callback.PurchaseCallback;
import whatsapp.scan.whatscan.util.AppLogger;

/**
 * The app's one Google Play Billing client (Play Billing 7.1.1). Requests are queued as BillingTasks
 * and run once the client is connected; when it cannot connect (no Play Store, as under a test host)
 * each queued task fails with the reason, so the app stays unpaid. The connection is ended by
 * release() once no request is outstanding and no purchase flow waits for its result.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public static final String TAG = "BillingManager";

    private static BillingManager instance;

    public BillingClient client;
    /** Receives the result of the purchase flow that is running (set before the flow starts). */
    public PurchaseCallback purchaseCallback;
    /** Name of the last operation begun, for the log. */
    public String operation;

    private final List<BillingTask> pendingTasks = new ArrayList<>();
    private boolean connecting;
    private int runningTasks;

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void logMessage(Context context, String message) {
        AppLogger.logPair(TAG, message);
    }

    public synchronized void beginOperation(Context context, String name) {
        operation = name;
        logMessage(context, "begin " + name);
    }

    public synchronized void queryProductDetails(Context context, List<String> productIds, String productType,
                                                 ProductDetailsCallback callback) {
        queryDetails(context, productIds, productType, callback);
    }

    public synchronized void queryDetails(Context context, List<String> productIds, String productType,
                                          ProductDetailsCallback callback) {
        beginOperation(context, "queryProductDetails");
        runWhenConnected(context, new ProductDetailsTask(this, productIds, productType, callback));
    }

    /** Runs the task now if the client is connected, else queues it and connects. */
    public synchronized void runWhenConnected(Context context, BillingTask task) {
        runningTasks++;
        if (client != null && client.isReady()) {
            task.execute(client);
            return;
        }
        pendingTasks.add(task);
        if (connecting) {
            return;
        }
        if (client == null) {
            client = BillingClient.newBuilder(context.getApplicationContext())
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        connecting = true;
        logMessage(context, "startConnection for " + operation);
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                onConnectionResult(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                onConnectionResult(null);
            }
        });
    }

    synchronized void onConnectionResult(BillingResult result) {
        connecting = false;
        List<BillingTask> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        boolean ready = result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK
                && client != null && client.isReady();
        String error = result == null ? "billing service disconnected" : describe(result);
        AppLogger.logPair(TAG, "setup finished: " + error);
        for (BillingTask task : tasks) {
            if (ready) {
                task.execute(client);
            } else {
                task.fail(error);
            }
        }
    }

    /** Called by a task once the library has answered it. */
    public synchronized void finishTask() {
        if (runningTasks > 0) {
            runningTasks--;
        }
    }

    /** Ends the connection unless a request is outstanding or a purchase flow waits for its result. */
    public synchronized void release() {
        if (runningTasks > 0 || connecting || purchaseCallback != null) {
            return;
        }
        if (client != null) {
            AppLogger.logPair(TAG, "endConnection after " + operation);
            client.endConnection();
            client = null;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        PurchaseCallback callback;
        synchronized (this) {
            callback = purchaseCallback;
            purchaseCallback = null;
        }
        AppLogger.logPair(TAG, "onPurchasesUpdated: " + describe(billingResult));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            acknowledge(purchases);
            if (callback != null) {
                callback.onPurchasesUpdated(purchases);
            }
        } else if (callback != null) {
            callback.onFailure(describe(billingResult));
        }
    }

    /** Google Play refunds a purchase that is not acknowledged within three days. */
    private void acknowledge(List<Purchase> purchases) {
        BillingClient current = client;
        if (current == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                current.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                        result -> AppLogger.logPair(TAG, "acknowledgePurchase: " + describe(result)));
            }
        }
    }

    public static String describe(BillingResult result) {
        return result.getResponseCode() + " " + result.getDebugMessage();
    }
}
