/*
 * Robolectric tests of the settings screen. They tap its preference rows through the fragment's
 * list view, answer the dialogs those rows open, and check the effects in shared preferences,
 * AppState and a main activity kept running behind the screen. The default locale, the unit flag
 * and the grid size are global, so they are restored after each test. The rate tests drive the
 * rating dialog and the counters that RateThisApp keeps in its own preferences file across
 * simulated app restarts.
 */
package com.brinerex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinerex.App;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.activities.SettingsActivity;
import com.brinerex.dialogs.RateThisApp;
import com.brinerex.listeners.StateChangedListener;
import com.brinerex.utils.MetricUtilsKt;
import com.brinerex.viewer.Actions;
import com.brinerex.widgets.NumericStepperView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Issue 10: the settings screen, what its values do, the rating preference and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test instance is built, so a language change made during the test can be
     * undone.
     */
    private final Locale locale = Locale.getDefault();
    private SettingsActivity settings;

    @Before
    public void start() {
        // Drops listeners left in the shared AppState by earlier tests' activities.
        AppState.instance.listeners.clear();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        // Resets the globals the tests change to metric units and a grid size of 4, the slider's
        // default.
        MetricUtilsKt.isMetric = true;
        AppState.instance.gridSize = 4;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Taps the screen's row with this key, as a user does; returns the dialog it opens. */
    private Dialog tap(String key) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Scans every adapter row and clicks each one whose Preference key equals the given key.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (key.equals(((android.preference.Preference) row).getKey())) shadowOf(list).performItemClick(i);
        }
        ShadowLooper.idleMainLooper();
        // Returns the newest dialog shown so far, so if the tap opened none, an older dialog comes
        // back.
        return ShadowDialog.getLatestDialog();
    }

    private static void restartApp() {
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        ShadowLooper.idleMainLooper();
    }

    private static String closetWidthShown(MainActivity main) {
        AppState.instance.installedDays = 0L;   // the closet panel opens on the install day
        shadowOf(main).clickMenuItem(R.id.action_mode_d);
        // Lets 600 ms of looper time pass after opening closet mode, so the panel's width stepper
        // exists before its text is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return ((NumericStepperView) main.findViewById(R.id.closet_width_input)).getBinding().valueEditText.getText().toString();
    }

    @Test
    public void valuesChangedOnTheScreenTakeEffectBehindItAtOnce() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Pausing and stopping keeps the activity alive behind the settings screen, so its viewer
        // and resources can be checked once the settings change.
        main.pause().stop();                                            // the settings screen in front
        List<Actions> sent = new ArrayList<>();
        // Records every action the shared state broadcasts, here to catch the language change.
        AppState.instance.addListener(sent::add);

        shadowOf((AlertDialog) tap("pref_language")).clickOnItem(2);   // Deutsch
        ShadowLooper.idleMainLooper();                                  // the dialog closes, the value is stored
        assertTrue(sent.contains(Actions.LANGUAGE_CHANGED));
        shadowOf((AlertDialog) tap("pref_sizes")).clickOnItem(1);      // inches
        AlertDialog slider = (AlertDialog) tap("pref_sizes_size");
        SeekBar seekBar = slider.findViewById(R.id.slider_preference_seekbar);
        // Progress is the value minus one: the maximum 19 maps to 20, progress 3 to the default 4,
        // and the progress 9 set below shows as 10.
        assertEquals(19, seekBar.getMax());                // 1..20
        assertEquals(3, seekBar.getProgress());            // the default 4
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 9, true);
        assertEquals("10", ((TextView) slider.findViewById(R.id.slider_preference_value)).getText().toString());
        slider.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MetricUtilsKt.isMetric);
        assertEquals(10, AppState.instance.gridSize);
        assertEquals(2.5f, main.get().getKitchenViewer().sizes.font.getData().scaleX, 0f);

        // Restarting and resuming the main activity is what brings it back to the front with the
        // stored language applied.
        main.restart().resume();                                        // back to the main screen
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("de", main.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The 2500 mm closet width shows as 98.43 in inch mode, since 2500 / 25.4 = 98.425 rounds
        // to two places, and as 2500.0 after switching back to mm.
        assertEquals("98.43", closetWidthShown(main.get()));
        shadowOf((AlertDialog) tap("pref_sizes")).clickOnItem(0);      // mm again
        ShadowLooper.idleMainLooper();
        assertEquals("2500.0", closetWidthShown(main.get()));
    }

    @Test
    public void gridSizeOutOfRangeIsClampedBySliderAndApp() {
        // A stored size of 0 is below the range 1 to 20, and the next app start raises the grid
        // size to 1.
        prefs().edit().putInt("pref_sizes_size", 0).commit();
        restartApp();
        assertEquals(1, AppState.instance.gridSize);

        // A stored 35 is above the range: the rebuilt slider shows its top position, progress 19,
        // writes 20 back to the preferences, and the next app start reads 20.
        prefs().edit().putInt("pref_sizes_size", 35).commit();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();   // the slider reads it back
        SeekBar seekBar = tap("pref_sizes_size").findViewById(R.id.slider_preference_seekbar);
        assertEquals(19, seekBar.getProgress());
        assertEquals(20, prefs().getInt("pref_sizes_size", -1));
        restartApp();
        assertEquals(20, AppState.instance.gridSize);
    }

    @Test
    public void ratingOfFourOrMoreOpensTheStoreElseAToast() {
        // A rating of 3 must produce only a toast and log events, while 4.5 must start a view
        // intent for the app's store page.
        AlertDialog rate = (AlertDialog) tap("rate");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3f);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The toast text joins the rate title, the app name and the rating in parentheses, for
        // example (3.0).
        assertEquals(settings.getString(R.string.rate_title) + " " + settings.getString(R.string.app_name) + " (3.0)",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(PremiumTest.analytics().contains("event rate_app value=3"));
        assertTrue(PremiumTest.analytics().contains("user property rating=3.0"));

        rate = (AlertDialog) tap("rate");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4.5f);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brinerex", store.getDataString());
    }

    @Test
    public void licencesOpenInADialog() {
        AlertDialog licences = (AlertDialog) tap("licences");
        assertTrue(licences.isShowing());
        // Searches the whole decor view tree, so the check does not depend on which view holds the
        // licence text.
        assertTrue(shows(licences.getWindow().getDecorView(), "libGDX: Apache License 2.0"));
    }

    /**
     * Depth-first search: a TextView containing the text matches, any other non-group view does
     * not, and a group matches if any child does.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Asks RateThisApp to prompt, runs the looper, and returns the newest dialog only when it is a
     * showing AppCompat alert dialog; otherwise it returns null, so an older or dismissed dialog
     * counts as no prompt.
     */
    private androidx.appcompat.app.AlertDialog prompt() {
        RateThisApp.promptIfDue(settings);
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing() ? (androidx.appcompat.app.AlertDialog) d : null;
    }

    @Test
    public void ratePromptNeedsFiveLaunchesAndThreeDaysAndNeverFollowsNo() {
        SharedPreferences rta = settings.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        // One launch is already counted, so the four restarts for launches 2 to 5 bring the count
        // to five.
        assertEquals("this test's App start is counted", 1, rta.getInt("rta_launch_times", 0));
        for (int launch = 2; launch <= 5; launch++) restartApp();
        assertEquals(5, RateThisApp.launchCount);
        assertNull("installed today: not due", prompt());

        // Back-dating the install date by four days and storing 3 launches means the next restart
        // counts 4, still short; the restart after that reaches 5 with four days gone, so the
        // prompt is due.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 3600 * 1000;
        rta.edit().putLong("rta_install_date", fourDaysAgo).putInt("rta_launch_times", 3).commit();
        restartApp();
        assertNull("4 launches: not due", prompt());
        restartApp();
        androidx.appcompat.app.AlertDialog dialog = prompt();
        assertTrue("5 launches and 4 days: due", dialog != null);

        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEUTRAL).performClick();   // Later
        ShadowLooper.idleMainLooper();
        // Choosing Later removes the stored launch count, so the prompt is not due again straight
        // after.
        assertFalse(rta.contains("rta_launch_times"));
        assertNull("Later waits three more days", prompt());

        // Back-dating the ask-later date as well, with 9 launches stored, makes the prompt due
        // again. Answering No then sets the opt-out, which survives a restart and blocks further
        // prompts.
        rta.edit().putLong("rta_install_date", fourDaysAgo).putInt("rta_launch_times", 9).putLong("rta_ask_later_date", fourDaysAgo).commit();
        restartApp();
        dialog = prompt();
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).performClick();  // No
        ShadowLooper.idleMainLooper();
        restartApp();
        assertTrue(RateThisApp.optedOut);
        assertNull(prompt());
    }
}
