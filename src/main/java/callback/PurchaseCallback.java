package callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Result of a purchase flow: the purchases Google Play reports, or why the flow failed (onFailure) or could not run (onError). */
public interface PurchaseCallback {

    void onFailure(String errorCode);

    void onError(String errorCode);

    void onPurchasesUpdated(List<Purchase> purchaseList);
}
