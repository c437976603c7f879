package callback;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Answer of a product details query: the details, or why the query failed (onFailure) or could not run (onError). */
public interface ProductDetailsCallback {

    void onFailure(String errorCode);

    void onError(String errorCode);

    void onProductDetails(List<ProductDetails> details);
}
