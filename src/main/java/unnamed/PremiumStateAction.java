package unnamed;

import com.brinerex.premium.PremiumHelperImpl;

/**
 * Billing actions run once the client is connected, picked by kind: 1 queries the user's purchases
 * so the premium state is restored at start (App).
 */
public final class PremiumStateAction implements Runnable {
    private final PremiumHelperImpl helper;
    private final int kind;

    public PremiumStateAction(PremiumHelperImpl helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            helper.queryPurchases();
        }
    }
}
