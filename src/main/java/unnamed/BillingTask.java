package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.brinerex.premium.PremiumHelperImpl;

import java.util.Collections;

/**
 * Billing requests about one product, run once the client is connected, picked by kind: 2 asks the
 * store for the subscription's details (price, offers) and hands them to the listener (InAppDialog).
 */
public final class BillingTask implements Runnable {
    private final String productId;
    private final PremiumHelperImpl helper;
    private final ProductDetailsListener listener;
    private final int kind;

    public BillingTask(String productId, PremiumHelperImpl helper, ProductDetailsListener listener, int kind) {
        this.productId = productId;
        this.helper = helper;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        final BillingClient client = helper.billingClient;
        if (kind == 2 && client != null) {
            final QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(product))
                    .build(), listener);
        }
    }
}
