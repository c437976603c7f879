package callbacks;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import callback.PurchasesQueryCallback;

/** The paywall's restore listener: a PurchasesQueryCallback whose restored purchases arrive as onSuccess. */
public interface PurchaseSyncListener extends PurchasesQueryCallback {

    void onSuccess(ArrayList<Purchase> allSubs);

    @Override
    default void onPurchases(ArrayList<Purchase> result) {
        onSuccess(result);
    }
}
