/*
 * Immutable pair of a billing result and an integer response code, both fixed at construction.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;

public final class ResponseCodeResult {
        public final BillingResult result;
        public final int responseCode;

        public ResponseCodeResult(BillingResult result, int responseCode) {
            this.result = result;
            this.responseCode = responseCode;
        }
    }
