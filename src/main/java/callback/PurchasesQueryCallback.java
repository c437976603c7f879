package callback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/** Answer of a query of the user's existing purchases. */
public interface PurchasesQueryCallback {

    void onFailure(String errorCode);

    void onError(String errorCode);

    void onPurchases(ArrayList<Purchase> result);
}
