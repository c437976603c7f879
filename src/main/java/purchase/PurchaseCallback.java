package purchase;

/** Receives the outcome of a billing feature check (see billing.FeatureCheckTask). */
public interface PurchaseCallback {

    void onResult(String result);
}
