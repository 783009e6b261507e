package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.brinerex.premium.PremiumHelperImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Receives the store's details of one product: keeps them in the helper for the purchase and hands
 * the price of the first offer's first pricing phase to the callback. A product the store does not
 * describe leaves the callback uncalled.
 */
public final class ProductDetailsListener implements com.android.billingclient.api.ProductDetailsResponseListener {
    private final PremiumHelperImpl helper;
    private final String productId;
    private final Function1<Object, ?> callback;

    public ProductDetailsListener(PremiumHelperImpl helper, String productId, Function1<Object, ?> callback) {
        this.helper = helper;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList == null) return;
        for (ProductDetails details : productDetailsList) {
            if (!productId.equals(details.getProductId())) continue;
            helper.getProductDetails().put(productId, details);
            final List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) continue;
            final List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            if (!phases.isEmpty()) callback.invoke(phases.get(0).getFormattedPrice());
        }
    }
}
