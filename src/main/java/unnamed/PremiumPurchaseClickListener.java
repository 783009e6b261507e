package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.brinerex.R;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.analytics.LogHelper;
import com.brinerex.dialogs.InAppDialog;
import com.brinerex.premium.PremiumHelperImpl;

import java.util.Collections;
import java.util.List;

/**
 * A purchase button of InAppDialog: logs the button's event, then starts the store's purchase flow
 * for the product with its first offer and closes the dialog. The outcome reaches
 * PremiumHelperImpl.onPurchasesUpdated. While the store has not described the product, nothing can
 * be bought: a toast says so and the dialog stays.
 */
public final class PremiumPurchaseClickListener implements View.OnClickListener {
    private final InAppDialog dialog;
    private final String productId;
    private final AnalyticEvents event;

    public PremiumPurchaseClickListener(InAppDialog dialog, String productId, AnalyticEvents event) {
        this.dialog = dialog;
        this.productId = productId;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        LogHelper.Companion.getLogger().logEventOnly(event);
        final PremiumHelperImpl helper = PremiumHelperImpl.instance;
        final BillingClient client = helper.billingClient;
        final ProductDetails details = helper.getProductDetails().get(productId);
        final List<ProductDetails.SubscriptionOfferDetails> offers = details == null ? null : details.getSubscriptionOfferDetails();
        if (client == null || offers == null || offers.isEmpty()) {
            Toast.makeText(view.getContext(), R.string.purchase_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        final BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offers.get(0).getOfferToken())
                .build();
        client.launchBillingFlow(dialog.requireActivity(), BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params))
                .build());
        dialog.dismiss();
    }
}
