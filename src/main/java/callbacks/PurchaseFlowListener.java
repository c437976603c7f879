package callbacks;

import com.android.billingclient.api.Purchase;

import java.util.List;

import callback.PurchaseCallback;

/** The paywall's purchase listener: a PurchaseCallback whose purchases arrive as onSuccess. */
public interface PurchaseFlowListener extends PurchaseCallback {

    void onSuccess(List<Purchase> purchases);

    @Override
    default void onPurchasesUpdated(List<Purchase> purchaseList) {
        onSuccess(purchaseList);
    }
}
