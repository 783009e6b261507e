/*
 * Application startup that wires the dependency container by hand, connects the billing client and
 * records install age before requesting a device ID. Providers are filled in dependency order and
 * published through the static appComponent. PremiumHelperImpl gets its context and billing client
 * before any work is queued on it. After super.onCreate, the size settings and installedDays go
 * into the shared AppState, and the device ID result is passed to a callback built around that
 * state.
 */
package com.brinerex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.badlogic.gdx.math.MathUtils;
import com.brinerex.analytics.AnalyticUserProp;
import com.brinerex.analytics.LogHelper;
import com.brinerex.data.source.ColorsDataSource_Factory;
import com.brinerex.data.source.ExamplesDataSource_Factory;
import com.brinerex.data.source.FurnitureDataSource_Factory;
import com.brinerex.dialogs.RateThisApp;
import com.brinerex.helpers.HistoryHelper_Factory;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.utils.AppExecutors_Factory;
import com.brinerex.utils.MetricUtilsKt;
import com.brinerex.viewer.Actions;
import com.fingerprintjs.android.fingerprint.Fingerprinter;
import com.fingerprintjs.android.fingerprint.FingerprinterFactory;

import dagger.internal.DoubleCheck;

import unnamed.ColorListCallback;
import unnamed.PremiumStateAction;

public class App extends Application {

    public static AppComponent appComponent;
    public static App instance;

    @Override
    public final void onCreate() {

        // Set before anything else so App.instance is available for the rest of startup.
        instance = this;
        final Context context = getApplicationContext();

        LogHelper.Companion.getLogger().initialize(context);

        RateThisApp.onCreate(this);

        final AppModule appModule = new AppModule(this);
        final DaggerAppComponent.AppComponentImpl component = new DaggerAppComponent.AppComponentImpl();
        // DoubleCheck makes each provider create its object once and return that same instance on
        // every later get.
        component.historyHelperProvider = DoubleCheck.provider(HistoryHelper_Factory.create());
        component.contextProvider = DoubleCheck.provider(new AppModule_ProvideContextFactory(appModule));
        component.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
        // The data sources take the context and executor providers as arguments, so those fields
        // must be assigned before these lines or the factories would receive null.
        component.examplesDataSourceProvider = DoubleCheck.provider(new ExamplesDataSource_Factory(component.contextProvider, component.appExecutorsProvider));
        component.viewerGlobalsProvider = DoubleCheck.provider(new AppModule_ProvideViewerGlobal$app_gmsReleaseFactory());
        component.furnitureDataSourceProvider = DoubleCheck.provider(new FurnitureDataSource_Factory(component.contextProvider));
        component.colorsDataSourceProvider = DoubleCheck.provider(new ColorsDataSource_Factory(component.contextProvider, component.appExecutorsProvider));
        // Published only after every provider field is filled in.
        appComponent = component;

        final PremiumHelperImpl premiumHelper = PremiumHelperImpl.instance;
        // The context is set before the billing client is built and before the connected action is
        // queued.
        premiumHelper.context = context;
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        // Pending one-time purchases are enabled, and the helper itself receives purchase updates
        // as the listener.
        BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(premiumHelper)
                .build();
        premiumHelper.billingClient = billingClient;

        premiumHelper.runWhenConnected(new PremiumStateAction(premiumHelper, 1));


        super.onCreate();

        // Runs after super.onCreate, and the notification it sends reaches whatever listeners
        // AppState already holds.
        applySizeSettings();
        final AppState state = AppState.instance;

        try {
            final String packageName = context.getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            final long firstInstall = packageInfo.firstInstallTime;
            final long now = System.currentTimeMillis();
            // Whole days come from integer division: 302400000 ms elapsed (3.5 days) gives 3.
            final long elapsedTime = now - firstInstall;
            // 86400000 ms in a day
            state.installedDays = elapsedTime / 86400000L;
            LogHelper.Companion.getLogger().setUserProperty(AnalyticUserProp.INSTALLED_DAYS, Long.toString(state.installedDays));
        } catch (PackageManager.NameNotFoundException e) {
            // Only recorded; installedDays keeps its previous value, 0 on a fresh AppState.
            LogHelper.Companion.getLogger().recordException(e);
        }

    	final Fingerprinter fingerprinter = FingerprinterFactory.create(context);

        // Uses the latest fingerprint version.
        fingerprinter.getDeviceId(Fingerprinter.Version.Companion.getLatest(), new ColorListCallback(2, state));
    }

    /**
     * Applies the units and the size labels' size from the settings; the App's start and the
     * settings screen, when either changes, call it.
     */
    public final void applySizeSettings() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final AppState state = AppState.instance;
        // Units are metric only when pref_sizes is exactly "mm"; a missing key defaults to "mm"
        // and so counts as metric.
        MetricUtilsKt.isMetric = sharedPref.getString("pref_sizes", "mm").equals("mm");

        // Sent after isMetric is set, so listeners redraw with the new units.
        state.updateAll();
        final int sizeSetting = sharedPref.getInt("pref_sizes_size", 4);
        // A stored 0 becomes 1 and 25 becomes 20; with no stored value the size is 4.
        final int size = MathUtils.clamp(sizeSetting, 1, 20);
        // SIZES_NEED_UPDATE goes out only when the clamped size differs from the current one.
        if(state.gridSize != size) {
            state.gridSize = size;
            state.notifyListeners(Actions.SIZES_NEED_UPDATE);
        }
    }
}
