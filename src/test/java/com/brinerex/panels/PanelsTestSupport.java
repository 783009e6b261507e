package com.brinerex.panels;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.model.Project;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.utils.MetricUtilsKt;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts MainActivity as the app does and opens its panels through its own menu items. */
public abstract class PanelsTestSupport {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final AppState state = AppState.instance;

    @Before
    public void startMain() {
        state.listeners.clear(); // statics outlive an activity
        state.project = new Project();
        state.selectedObject = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // MainActivity finishes its set-up after 500 ms
        state.installedDays = 0L; // first day: the closet panel opens without premium
    }

    @After
    public void stopMain() {
        controller.pause().stop().destroy();
        // statics outlive the activity: back to an unpaid, metric, first-day app
        PremiumHelperImpl.instance.getPremiumState().purchased = false;
        MetricUtilsKt.isMetric = true;
        state.installedDays = 0L;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        T v = (T) activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceName(id));
        return v;
    }

    /** Runs the main looper until the condition holds (work handed from a background thread). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
