/*
 * Robolectric tests of the premium gate. Each test starts the main activity with a fresh project
 * and no state listeners, lets the main looper answer the billing client's start-up purchase
 * query, and afterwards resets the shared premium state to unpaid. Purchases are fed straight into
 * onPurchasesUpdated as Purchase objects built from JSON. Outcomes are read from hasPremium, the
 * drawer's try-pro item, the purchase dialog fragment, and the analytics and device-report lines
 * captured by ShadowLog.
 */
package com.brinerex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.model.Project;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 11: the premium state from the billing stand-in, the purchase dialog and the gates. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private MainActivity main;

    @Before
    public void start() {
        // AppState is a static singleton that lives across tests, so listeners registered by
        // earlier activities are dropped before a new one registers.
        AppState.instance.listeners.clear();
        AppState.instance.project = new Project();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assertions on premium state and analytics depend on this queued work having run.
        ShadowLooper.idleMainLooper();   // the stand-in answers the start's purchase query
    }

    @After
    public void unpaid() {
        // The purchased flag sits in a shared singleton, so a purchase granted in one test is
        // undone here before the next test starts.
        PremiumHelperImpl.instance.getPremiumState().purchased = false;
    }

    /**
     * Collects the messages logged under the analytics tag; tests compare them against exact event
     * and user-property strings.
     */
    static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) lines.add(item.msg);
        return lines;
    }

    /**
     * Returns the first message under the device-info tag, or null while none has been logged,
     * which lets the start test poll for it.
     */
    static String deviceReport() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeviceInfoManager")) return item.msg;
        return null;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Builds a Purchase from its JSON form with an empty signature; the token is derived from the
     * product id and the state is a PurchaseState code.
     */
    private static Purchase purchase(String product, int state) throws Exception {
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseToken\":\"token-" + product
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "");
    }

    /**
     * The try-pro item is the visible sign of being unpaid: shown without premium and hidden with
     * it.
     */
    private boolean tryProShown() {
        NavigationView nav = main.findViewById(R.id.menu_navigation_view);
        return nav.getMenu().findItem(R.id.tryPro).isVisible();
    }

    private DialogFragment inApp() {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InAppDialog");
    }

    @Test
    public void startAsksTheStoreAndStaysUnpaidWithAnalyticsAndDeviceId() throws Exception {
        assertFalse(PremiumHelperImpl.instance.hasPremium());
        assertTrue(PremiumHelperImpl.instance.billingClient.isReady());
        assertTrue(analytics().contains("event premium_false"));
        assertTrue(analytics().contains("user property premium=none"));
        assertTrue(analytics().toString(), analytics().contains("user property installed_days=" + AppState.instance.installedDays));
        assertTrue(tryProShown());

        // The device report is logged later than the activity start, so the test polls every 20 ms
        // for up to five seconds before asserting.
        long end = System.currentTimeMillis() + 5000;
        while (deviceReport() == null && System.currentTimeMillis() < end) Thread.sleep(20);
        String report = deviceReport();
        assertNotNull("the device id reaches the device report", report);
        // The report is matched as text rather than parsed: it must hold a deviceId of exactly 64
        // lowercase hex characters and the install-day count.
        assertTrue(report, report.matches(".*\"deviceId\":\"[0-9a-f]{64}\".*"));
        assertTrue(report, report.contains("\"days\":" + AppState.instance.installedDays));
    }

    @Test
    public void tryProOpensBothPacksAndAPurchaseOnTheStandInEndsUnpaid() {
        NavigationView nav = main.findViewById(R.id.menu_navigation_view);
        nav.getMenu().performIdentifierAction(R.id.tryPro, 0);
        ShadowLooper.idleMainLooper();   // the product queries are answered: no details, so no price

        AlertDialog dialog = (AlertDialog) inApp().getDialog();
        assertTrue(dialog.isShowing());
        Button month = dialog.findViewById(R.id.btn_purchase_1);
        Button sixMonths = dialog.findViewById(R.id.btn_purchase_2);
        assertEquals(main.getString(R.string.pro_month_1), month.getText().toString());
        assertEquals(main.getString(R.string.pro_month_6), sixMonths.getText().toString());
        assertTrue(analytics().containsAll(Arrays.asList("event try_to_buy_navigation", "event in_app_open")));

        // The six-month button logs its own click event; with no product details no purchase
        // starts, so the result is a toast and premium stays off.
        sixMonths.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(analytics().contains("event in_app_click_month_6"));
        assertEquals(main.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumHelperImpl.instance.hasPremium());
        assertTrue(tryProShown());
    }

    @Test
    public void aPurchasedSubscriptionOpensTheClosetGateAndHidesTryPro() throws Exception {
        // Day 3 is past the install day, so the gate applies; the other tests' helpers set 0 to
        // open the closet panel without premium.
        AppState.instance.installedDays = 3L;
        shadowOf(main).clickMenuItem(R.id.action_mode_d);
        ShadowLooper.idleMainLooper();
        assertNotNull("after day 0 an unpaid user gets the purchase dialog", inApp());
        assertTrue(analytics().contains("event edit_module_need_premium"));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.panel_container));
        // Dismissed so the later null check proves that the second click opens no new dialog.
        inApp().dismiss();
        ShadowLooper.idleMainLooper();

        // A purchased six-month subscription delivered through the purchases listener grants
        // premium, hides try-pro and logs the subscription user property.
        PremiumHelperImpl.instance.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Arrays.asList(purchase("pro.monthly.6", Purchase.PurchaseState.PURCHASED)));
        ShadowLooper.idleMainLooper();
        assertTrue(PremiumHelperImpl.instance.hasPremium());
        assertFalse(tryProShown());
        assertTrue(analytics().containsAll(Arrays.asList("user property premium=subscription", "event premium_true")));

        shadowOf(main).clickMenuItem(R.id.action_mode_d);
        ShadowLooper.idleMainLooper();
        assertNull(inApp());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.panel_container));
        assertTrue(analytics().contains("event edit_module_has_pro"));
    }

    @Test
    public void pendingForeignOrFailedPurchasesGrantNothing() throws Exception {
        // A pending purchase and a purchase of an unknown product must not count, even when the
        // update reports OK.
        PremiumHelperImpl.instance.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Arrays.asList(
                purchase("pro.monthly.1", Purchase.PurchaseState.PENDING),
                purchase("some.other.product", Purchase.PurchaseState.PURCHASED)));
        // A cancelled update carries a null list, which must neither grant premium nor throw.
        PremiumHelperImpl.instance.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        ShadowLooper.idleMainLooper();   // a failed update asks the store again: it holds nothing
        assertFalse(PremiumHelperImpl.instance.hasPremium());
        assertTrue(tryProShown());
        assertFalse(analytics().contains("event premium_true"));
    }
}
