/*
 * Robolectric tests that start MainActivity on a reset AppState, then drive its toolbar,
 * navigation drawer, view-mode spinner, FAB, settings panel and Back handling, checking views and
 * shared state after each step. start resets the AppState singleton and idles past the spinner's
 * delayed setup before every test, and unpaid clears the premium flag afterwards. settle and idle
 * advance the main looper, and settle also draws the screen so the drawer's slide can finish. The
 * last test builds a second activity to check that menu marks survive a relaunch.
 */
package com.brinerex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.fragments.KitchenEditorFragment;
import com.brinerex.model.Project;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.modules.ShelfModule;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Issues 2 and 3: the main screen starts, and its toolbar, drawer, spinner, FAB, panels and Back work. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        // AppState.instance outlives each test in the same process, so its listeners, project,
        // selection, tab, module and modified flag are reset before the activity is built;
        // otherwise listeners left by earlier activities would still be notified.
        AppState state = AppState.instance;
        state.listeners.clear();
        state.project = new Project();
        state.selectedObject = null;
        state.tabIndex = 0;
        state.moduleIndex = 0;
        state.modified = false;
        // setup drives the activity to RESUMED, which appStartsWithToolbarDrawerAndEditor checks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the view-mode spinner is set up 500 ms after onCreate
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @After
    public void unpaid() {
        // stateChangesReachTheScreen sets the shared premium flag, and clearing it here lets later
        // tests start unpaid.
        PremiumHelperImpl.instance.getPremiumState().purchased = false;
    }

    /** Runs the drawer's slide to its end: DrawerLayout moves its drawer while the screen is drawn. */
    private void settle() {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty rounds of 20 ms give 800 ms of looper time, and each round ends with a draw so the
        // drawer moves forward.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }

    /** Lets posted work and running animations (the FAB's show and hide) finish. */
    private static void idle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private View fab() {
        return activity.findViewById(R.id.fab);
    }

    @Test
    public void appStartsWithToolbarDrawerAndEditor() {
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        Fragment editor = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(editor instanceof KitchenEditorFragment);
        assertTrue(editor.isAdded());
    }

    @Test
    public void toolbarIconOpensTheDrawerAndItsItemsAct() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View navButton = null;
        // The navigation button has no id here, so it is found as the toolbar's ImageButton whose
        // drawable is the navigation icon itself.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) navButton = child;
        }
        assertNotNull(navButton);
        navButton.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Project old = AppState.instance.project;
        NavigationView navigation = activity.findViewById(R.id.menu_navigation_view);
        // Choosing New project puts another Project instance into AppState and closes the drawer.
        navigation.getMenu().performIdentifierAction(R.id.nav_new_project, 0);
        settle();
        assertNotSame(old, AppState.instance.project);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesAnOpenPanelFirst() {
        View panel = activity.findViewById(R.id.settings_panel);
        shadowOf(activity).clickMenuItem(R.id.action_room);
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.panel_container) != null);
        assertEquals(View.GONE, fab().getVisibility());

        // The first Back only closes the panel and brings the FAB back; the second, with nothing
        // open, finishes the activity.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, fab().getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewModeSpinnerSwitchesTheFab() {
        AppCompatSpinner spinner = activity.findViewById(R.id.unitSpinner);
        // There are three view modes: index 0 shows the view-mode icon on the FAB, index 1 the
        // edit-mode icon, and index 2 hides the FAB.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals(R.drawable.ic_view_mode, shadowOf(((android.widget.ImageView) fab()).getDrawable()).getCreatedFromResId());

        spinner.setSelection(1);
        idle();
        assertEquals(1, AppState.instance.tabIndex);
        assertEquals(R.drawable.ic_edit_mode, shadowOf(((android.widget.ImageView) fab()).getDrawable()).getCreatedFromResId());

        spinner.setSelection(2);
        idle();
        assertEquals(2, AppState.instance.tabIndex);
        assertEquals(View.GONE, fab().getVisibility());
    }

    @Test
    public void stateChangesReachTheScreen() {
        NavigationView navigation = activity.findViewById(R.id.menu_navigation_view);
        assertTrue(navigation.getMenu().findItem(R.id.tryPro).isVisible());
        // The flag is changed directly, then PREMIUM_CHANGED is broadcast so the screen's AppState
        // listeners hide the drawer's tryPro item without any idling.
        PremiumHelperImpl.instance.getPremiumState().purchased = true;
        AppState.instance.notifyListeners(Actions.PREMIUM_CHANGED);
        assertFalse(navigation.getMenu().findItem(R.id.tryPro).isVisible());

        View delete = activity.findViewById(R.id.back_btn);
        assertEquals(View.GONE, delete.getVisibility());
        // Selecting a shelf module shows the delete, add and menu buttons at once, without idling
        // the looper; clearing the selection hides delete again.
        AppState.instance.setSelectedObject(new ShelfModule());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_btn).getVisibility());
        AppState.instance.setSelectedObject(null);
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void menuMarksFollowTheViewAfterARelaunch() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_3d, 0);        // 2D
        menu.performIdentifierAction(R.id.action_sizes, 0);     // sizes on
        // Back with no panel open finishes this activity before a new one is built on the same
        // AppState.
        activity.onBackPressed();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The new activity's menu reflects 2D and sizes from the shared state, so one tap on
        // action_3d sets moduleIndex back to 0 and checks the item.
        assertFalse(menu.findItem(R.id.action_3d).isChecked());
        assertTrue(menu.findItem(R.id.action_sizes).isChecked());
        menu.performIdentifierAction(R.id.action_3d, 0);
        assertEquals("one tap back to 3D", 0, AppState.instance.moduleIndex);
        assertTrue(menu.findItem(R.id.action_3d).isChecked());
    }
}
