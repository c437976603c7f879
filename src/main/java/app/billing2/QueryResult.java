/*
 * Plain mutable holders for query state, details, offers and product parameters, with no behavior
 * beyond copying builder fields.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.zzaf;

import java.util.ArrayList;

import com.android.billingclient.api.ProductDetails;

public class QueryResult {

    public zzaf response;
    public boolean ready;
    public boolean complete;
    public String title, label;
    public ArrayList items;
    public Details details;

    public static class Details {
        public String id, label;
        public int count = 0, size = 0;

        /**
         * Both bounds start at zero until assigned.
         */
        public static class Offer {
            public String name, value;
            public boolean optional;
            public int minimum = 0, maximum = 0;
        }
    }

    public static final class ProductParams {
        public final ProductDetails productDetails;
        public final String productId;

        /**
         * Copies the builder's two references as they are now; later assignments to the builder's
         * fields do not change this instance.
         */
        public ProductParams(Builder builder) {
            this.productDetails = builder.details;
            this.productId = builder.productId;
        }

        public static class Builder {
            public ProductDetails details;
            public String productId;
        }
    }
}
