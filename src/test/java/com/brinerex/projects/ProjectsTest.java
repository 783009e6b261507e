/*
 * Robolectric tests of project files: Save As from the main activity's drawer, the open-project
 * list, opening, searching, deleting, sharing and importing, the one-project limit without
 * premium, autosave on pause, and undo. Static helpers drive the UI as a user would and run the
 * main looper after each step; ExamplesTest also uses some of them. Files are located through the
 * ProjectsDataSource paths of a ProjectFileHelper, and writes that finish later are awaited with
 * waitFor. Shared AppState and premium state are reset around each test.
 */
package com.brinerex.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.BaseActivity;
import com.brinerex.activities.MainActivity;
import com.brinerex.activities.OpenProjectActivity;
import com.brinerex.adapters.ProjectsAdapter;
import com.brinerex.data.source.ProjectsDataSource;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.helpers.ProjectFileHelper;
import com.brinerex.model.Project;
import com.brinerex.modules.ModulesTestSupport;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.widgets.NumericStepperView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Issue 8: projects saved, listed, opened, searched, deleted, shared, imported, autosaved and undone. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    @Before
    public void freshState() {
        AppState.instance.listeners.clear();    // AppState outlives each test's activities
        AppState.instance.project = new Project();
        // Resets the static default project name, which the tests expect saving and opening to
        // set.
        ProjectFileHelper.defaultName = null;
    }

    @After
    public void unpaid() {
        // Undoes premium granted by the sharing test, since the flag lives in a shared singleton.
        PremiumHelperImpl.instance.getPremiumState().purchased = false;
    }

    // --- helpers -----------------------------------------------------------------------------

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and runs queued main-looper work between checks, failing after five
        // seconds; used for results that appear later than the call that caused them, such as
        // files being written.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static MainActivity startMain() {
        // setup() takes the activity through its lifecycle to resumed, then queued looper work is
        // run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.menu_navigation_view);
        // Runs the drawer item's action directly, without opening the drawer.
        nav.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog nameDialog(FragmentActivity activity) {
        // Finds the dialog by its fragment tag and fails the test at once if no such fragment is
        // present.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AskProjectNameDialog");
        assertNotNull("the name dialog is shown", fragment);
        return (AlertDialog) fragment.getDialog();
    }

    /** Save As from the drawer with the given name, as a user does it. */
    static void saveAs(MainActivity main, String name) {
        drawer(main, R.id.nav_save_as_project);
        AlertDialog dialog = nameDialog(main);
        ((EditText) dialog.findViewById(R.id.et_projectFileName)).setText(name);
        // Confirming starts the save; the file can appear later, so callers wait for it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean inAppShown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("InAppDialog") != null;
    }

    /** Writes saved projects the way ProjectsDataSource lays them out, with a preview each. */
    static ProjectsDataSource saved(Activity activity, String... names) throws Exception {
        // Uses the same data source as the app, so the file and preview paths match what the list
        // screen reads.
        ProjectsDataSource dataSource = new ProjectFileHelper((BaseActivity) activity).projectsDataSource;
        for (String name : names) {
            // Each name gets a JSON file of an empty Project and an empty preview file;
            // createNewFile must return true, so the names must not exist yet.
            try (FileWriter w = new FileWriter(dataSource.projectFile(name))) {
                w.write(GsonHelper.INSTANCE.toJson(new Project()));
            }
            assertTrue(dataSource.previewFile(name).createNewFile());
        }
        return dataSource;
    }

    static OpenProjectActivity openList() {
        OpenProjectActivity list = Robolectric.buildActivity(OpenProjectActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    static RecyclerView rows(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // Robolectric performs no real layout, so the recycler is measured and laid out at 1000 by
        // 2000 px by hand; without this it holds no view holders and position lookups return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    static ProjectsAdapter.ViewHolder row(Activity activity, int position) {
        // Returns null for a position that was not laid out, so only rows that fit within the 2000
        // px height can be reached.
        return (ProjectsAdapter.ViewHolder) rows(activity).findViewHolderForAdapterPosition(position);
    }

    /** The row's button opens the project menu; picks one of its items. */
    static void rowMenu(OpenProjectActivity list, int position, int itemId) {
        row(list, position).deleteButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the chosen item instead of clicking a
        // shown menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    // --- jobs --------------------------------------------------------------------------------

    @Test
    public void saveAsThenOpenListShowsItAndOpeningRestoresIt() throws Exception {
        MainActivity main = startMain();
        // A distinctive width is saved and then changed to 2500 before opening, so reading 1234
        // afterwards proves the project came from the file.
        AppState.instance.project.closetWidth = 1234;
        saveAs(main, "First");
        ProjectsDataSource dataSource = new ProjectFileHelper(main).projectsDataSource;
        // Both the project file and its preview are written after the save call returns, so each
        // is awaited until non-empty.
        waitFor(() -> dataSource.projectFile("First").length() > 0);
        waitFor(() -> dataSource.previewFile("First").length() > 0);   // the viewer's 500 px capture
        assertEquals("First", ProjectFileHelper.defaultName);

        AppState.instance.project.closetWidth = 2500;
        drawer(main, R.id.nav_open_project);
        // The drawer records the start of the list activity; the test builds that activity itself
        // from the recorded intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenProjectActivity.class.getName(), open.getComponent().getClassName());
        OpenProjectActivity list = Robolectric.buildActivity(OpenProjectActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ProjectsAdapter.ViewHolder first = row(list, 0);
        assertEquals("First", first.nameView.getText().toString());
        assertEquals(1, rows(list).getAdapter().getItemCount());

        // Tapping a row's preview loads that project into AppState and finishes the list screen.
        first.previewView.performClick();
        assertEquals(1234f, AppState.instance.project.closetWidth, 0f);
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutPremiumOnlyOneProjectIsKept() throws Exception {
        MainActivity main = startMain();
        saveAs(main, "Only");
        ProjectsDataSource dataSource = new ProjectFileHelper(main).projectsDataSource;
        waitFor(() -> dataSource.projectFile("Only").length() > 0);

        saveAs(main, "Only");       // overwriting the one project is allowed
        assertFalse(inAppShown(main));

        // A second, different name would exceed the one unpaid project, so the purchase dialog
        // appears instead.
        saveAs(main, "Second");
        assertTrue(inAppShown(main));
        // Gives any background write time to appear before checking that no file and no new
        // default name resulted.
        Thread.sleep(200);
        assertFalse(dataSource.projectFile("Second").exists());
        assertEquals(1, dataSource.listProjects().size());
        assertEquals("Only", ProjectFileHelper.defaultName);
    }

    @Test
    public void nameDialogRules() throws Exception {
        MainActivity main = startMain();
        saveAs(main, "Kept");
        ProjectsDataSource dataSource = new ProjectFileHelper(main).projectsDataSource;
        waitFor(() -> dataSource.projectFile("Kept").exists());
        drawer(main, R.id.nav_save_as_project);
        AlertDialog dialog = nameDialog(main);
        EditText name = dialog.findViewById(R.id.et_projectFileName);
        TextView warning = dialog.findViewById(R.id.errorLabelDefaultTag);
        View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("the current name is offered", "Kept", name.getText().toString());

        // Two dots disable OK and show a starred warning.
        name.setText("..");
        assertFalse(ok.isEnabled());
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("* " + main.getString(2131951714), warning.getText().toString());

        // With its surrounding spaces, this still counts as the existing name Kept, so OK stays
        // enabled but the warning changes to a different message.
        name.setText(" Kept ");
        assertTrue("a duplicate may be overwritten", ok.isEnabled());
        assertEquals("* " + main.getString(2131951900), warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());

        name.setText("");
        name.append("a/");          // a character not allowed in a file name is dropped
        assertEquals("a", name.getText().toString());
        assertTrue(ok.isEnabled());
        // An allowed new name hides the warning entirely.
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void aPastedNameLosesEveryCharacterNotAllowedAndIsSaved() throws Exception {
        MainActivity main = startMain();
        drawer(main, R.id.nav_save_as_project);
        AlertDialog dialog = nameDialog(main);
        EditText name = dialog.findViewById(R.id.et_projectFileName);
        name.getText().replace(0, name.length(), "Kinder/zimmer");   // as a paste does
        // The slash is removed from inside pasted text too, not only from typed characters.
        assertEquals("Kinderzimmer", name.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ProjectsDataSource dataSource = new ProjectFileHelper(main).projectsDataSource;
        waitFor(() -> dataSource.projectFile("Kinderzimmer").length() > 0);
        // The saved name then appears in the first row of a freshly opened list.
        assertEquals("Kinderzimmer", row(openList(), 0).nameView.getText().toString());
    }

    @Test
    public void listShowsEmptyViewWithoutProjectsAndSearchFiltersRows() throws Exception {
        OpenProjectActivity empty = openList();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycler_view).getVisibility());

        // Files are written through the first screen's data source, then a new screen is opened so
        // it loads them.
        saved(empty, "Kitchen", "Bedroom closet", "Hall");
        OpenProjectActivity list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(3, rows(list).getAdapter().getItemCount());

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The filter matches within names regardless of case, so CLOS finds only Bedroom closet;
        // filtering completes later, so the row count is polled.
        search.setQuery("CLOS", false);
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals("Bedroom closet", row(list, 0).nameView.getText().toString());
        search.setQuery("", false);
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
    }

    @Test
    public void deleteRemovesFileAndPreviewAndReloads() throws Exception {
        OpenProjectActivity first = openList();
        ProjectsDataSource dataSource = saved(first, "Gone", "Stays");
        OpenProjectActivity list = openList();
        // The list order is not assumed; the row for Gone is located from the first row's name.
        int gone = "Gone".equals(row(list, 0).nameView.getText().toString()) ? 0 : 1;

        // Delete must remove both the project file and its preview, keep the other project's
        // files, and reload the list to one row.
        rowMenu(list, gone, R.id.delete);
        assertFalse(dataSource.projectFile("Gone").exists());
        assertFalse(dataSource.previewFile("Gone").exists());
        assertTrue(dataSource.previewFile("Stays").exists());
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals("Stays", row(list, 0).nameView.getText().toString());
    }

    @Test
    public void selectFromRowMenuOpensTheProject() throws Exception {
        OpenProjectActivity first = openList();
        ProjectsDataSource dataSource = saved(first, "Picked");
        // The saved file is overwritten with a project whose height of 1777 marks it, so the
        // opened project can be told apart from a default one.
        Project picked = new Project();
        picked.closetHeight = 1777;
        try (FileWriter w = new FileWriter(dataSource.projectFile("Picked"))) {
            w.write(GsonHelper.INSTANCE.toJson(picked));
        }
        OpenProjectActivity list = openList();
        // Select in the row menu opens the project as a preview tap does, and records its name as
        // the default.
        rowMenu(list, 0, R.id.select);
        assertEquals(1777f, AppState.instance.project.closetHeight, 0f);
        assertEquals("Picked", ProjectFileHelper.defaultName);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aProjectThatFailsToLoadDoesNotTakeTheOpenProjectsName() throws Exception {
        MainActivity main = startMain();
        saveAs(main, "Kept");
        ProjectsDataSource dataSource = new ProjectFileHelper(main).projectsDataSource;
        waitFor(() -> dataSource.projectFile("Kept").length() > 0);
        // An invalid JSON file is placed beside the good project Kept, which is the last saved
        // name.
        try (FileWriter w = new FileWriter(dataSource.projectFile("Broken"))) {
            w.write("{ not a project");
        }
        OpenProjectActivity list = openList();
        // Picks the Broken row, whichever of the two positions it has.
        row(list, "Broken".equals(row(list, 0).nameView.getText().toString()) ? 0 : 1).previewView.performClick();
        assertEquals(main.getString(R.string.can_not_load_file), ShadowToast.getTextOfLatestToast());

        drawer(main, R.id.nav_save_as_project);
        EditText name = nameDialog(main).findViewById(R.id.et_projectFileName);
        assertEquals("the empty project is not offered as Kept", main.getString(R.string.project), name.getText().toString());
    }

    @Test
    public void sendWithoutPremiumShowsInAppDialog() throws Exception {
        saved(openList(), "Shared");
        OpenProjectActivity list = openList();
        // Sharing needs premium: while unpaid, the purchase dialog opens and no activity is
        // started.
        rowMenu(list, 0, R.id.send);
        assertTrue(inAppShown(list));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void sendWithPremiumSharesTheFileThroughTheProvider() throws Exception {
        // Grants premium by handing a one-month purchase with a success response straight to the
        // purchase listener.
        PremiumHelperImpl.instance.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase(
                        "{\"productIds\":[\"pro.monthly.1\"],\"purchaseToken\":\"t\",\"purchaseState\":1,\"acknowledged\":true}", "")));
        saved(openList(), "Shared");
        OpenProjectActivity list = openList();
        rowMenu(list, 0, R.id.send);
        assertFalse(inAppShown(list));
        // The share goes through a chooser that wraps an ACTION_SEND intent whose stream is a
        // content URI for the project file, not a file path.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brinerex.fileprovider/projects/Shared", uri.toString());
    }

    /**
     * Writes the given text to a cache file, chooses Import, checks that a chooser was requested
     * for a result, and answers it with that file's URI as a picker would.
     */
    private static OpenProjectActivity importFile(String content) throws Exception {
        OpenProjectActivity list = openList();
        File picked = new File(list.getCacheDir(), "picked.json");
        try (FileWriter w = new FileWriter(picked)) {
            w.write(content);
        }
        shadowOf(list).clickMenuItem(R.id.action_import_file);
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void importOfAGoodFileBecomesTheProject() throws Exception {
        Project project = new Project();
        // 444 marks the imported project's depth, so the replacement can be seen.
        project.closetDepth = 444;
        OpenProjectActivity list = importFile(GsonHelper.INSTANCE.toJson(project));
        assertEquals(444f, AppState.instance.project.closetDepth, 0f);
        assertTrue(list.isFinishing());
    }

    @Test
    public void importOfAMalformedFileShowsTheToast() throws Exception {
        Project before = AppState.instance.project;
        OpenProjectActivity list = importFile("{ not a project");
        assertEquals("Incorrect file. Use Import/Export feature.", ShadowToast.getTextOfLatestToast());
        // Reference equality shows that the current project object was not replaced, and the list
        // stays open for another attempt.
        assertTrue(before == AppState.instance.project);
        assertFalse(list.isFinishing());
    }

    @Test
    public void autosaveRoundTripThroughPauseAndCreate() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AppState.instance.project.closetWidth = 1555;
        // Pausing triggers the autosave, which is written under the projects folder with the
        // reserved autosave name and awaited until non-empty.
        controller.pause();
        File autosave = new File(controller.get().getFilesDir(), "projects/" + ProjectsDataSource.NAME_AUTOSAVE);
        waitFor(() -> autosave.length() > 0);
        controller.stop().destroy();
        // The autosave lives in the same folder as saved projects but must not be listed as one.
        assertTrue("the autosave is not a listed project",
                new ProjectFileHelper(controller.get()).projectsDataSource.listProjects().isEmpty());

        // The project is reset before a new main activity starts, so reading 1555 shows it was
        // restored from the autosave.
        AppState.instance.project = new Project();
        startMain();
        assertEquals(1555f, AppState.instance.project.closetWidth, 0f);
    }

    /** Types a value into a panel's stepper and commits it with Done, as a user does. */
    private static void type(Activity activity, int stepperId, String value) {
        EditText text = ((NumericStepperView) activity.findViewById(stepperId)).getBinding().valueEditText;
        text.setText(value);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After Done, 600 ms of looper time passes, letting delayed updates run before the next
        // step.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Clicks a view, or else the options menu item, with this id. */
    private static void press(MainActivity main, int id) {
        // Views present on screen are clicked; an id not found in the view tree is treated as an
        // options menu item.
        if (main.findViewById(id) != null) main.findViewById(id).performClick();
        else shadowOf(main).clickMenuItem(id);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Room height, module count, closet width, first module's depth, room length. */
    private static String undoState() {
        // Joins the five values with spaces, using - for the depth when there are no modules, so
        // states compare as plain strings.
        Project p = AppState.instance.project;
        return p.height + " " + p.modules.size() + " " + p.closetWidth + " "
                + (p.modules.isEmpty() ? "-" : p.modules.get(0).getD()) + " " + p.length;
    }

    @Test
    public void undoTakesBackOneUserChangeAtATime() {
        // Fixed before the activity starts, so the test begins on the same tab on every run.
        AppState.instance.tabIndex = 0;
        MainActivity main = startMain();
        AppState.instance.installedDays = 0L;   // the closet panel opens on the install day
        // A snapshot is taken before any change and after each of the seven edits, giving eight
        // states.
        List<String> states = new ArrayList<>();
        states.add(undoState());

        press(main, R.id.action_room);
        type(main, R.id.view_room_height, "2480");
        states.add(undoState());
        press(main, R.id.fab);                  // the chooser: the rod is its fourth item
        ModulesTestSupport.chooserItem(main, 3).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        states.add(undoState());
        press(main, R.id.action_mode_d);
        type(main, R.id.closet_width_input, "1730");
        states.add(undoState());
        press(main, R.id.add);                  // the rod's settings
        type(main, R.id.view_module_depth, "480");
        states.add(undoState());
        press(main, R.id.menu_btn);             // duplicate
        states.add(undoState());
        press(main, R.id.action_room);
        type(main, R.id.view_room_length, "3150");
        states.add(undoState());
        press(main, R.id.back_btn);             // the copy deleted
        states.add(undoState());
        // Eight distinct strings prove that every step changed at least one tracked value, so each
        // undo below can be observed.
        assertEquals("every step changed the project", 8, new HashSet<>(states).size());

        // Undo is pressed seven times, from state 6 back to state 0. After each press the project
        // must match the state before that step, and the settings panel must be hidden.
        for (int i = states.size() - 2; i >= 0; i--) {
            press(main, R.id.action_undo);
            assertEquals("undo to state " + i, states.get(i), undoState());
            assertEquals("no open panel shows an undone value", View.GONE, main.findViewById(R.id.settings_panel).getVisibility());
        }
        // One more undo past the first state must leave the project unchanged.
        press(main, R.id.action_undo);
        assertEquals("the first state stays", states.get(0), undoState());
    }
}
