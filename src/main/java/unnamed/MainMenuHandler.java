/*
 * Reacts to navigation-drawer choices. After closing the drawer it saves the project under a new
 * name, starts a blank project, opens the project list or settings, opens an external web page, or
 * shows the purchase dialog. Project changes go through the AppState singleton, and activities are
 * started from the MainActivity held in extra.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.activities.OpenProjectActivity;
import com.brinerex.activities.SettingsActivity;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.databinding.ActivityMainBinding;
import com.brinerex.dialogs.InAppDialog;
import com.brinerex.helpers.ProjectFileHelper;
import com.brinerex.helpers.SaveProjectAsListener;
import com.brinerex.model.Project;
import com.brinerex.utils.PermissionUtil;
import com.brinerex.viewer.Actions;
import com.google.android.material.navigation.NavigationView;

/**
 * The navigation drawer's item listener. It casts target and extra to fixed types, so each instance
 * must be built with the types its caller relies on.
 */
public final class MainMenuHandler implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Handles a click on an item of the navigation drawer.
     *
     * @param menuItem The selected item
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // target must be the ActivityMainBinding and extra the MainActivity, or these casts throw
        // ClassCastException.
        ActivityMainBinding activityMainBinding = 
                (ActivityMainBinding) this.target;
        final MainActivity mainActivity = 
                (MainActivity) this.extra;
        // getClass() throws NullPointerException when menuItem is null, before any state changes.
        menuItem.getClass();
        final AppState appState = AppState.instance;
        // The drawer closes for every item, including ids with no case below.
        activityMainBinding.contentDrawerLayout.closeDrawers();
        switch(menuItem.getItemId()) {
            case R.id.nav_save_as_project:
                ProjectFileHelper projectFileHelper = mainActivity.projectFileHelper;
                // Without the permissions, Save As is skipped; checkStoragePermission asks for them.
                if (!PermissionUtil.checkStoragePermission(projectFileHelper.activity)) {
                    break;
                }
                // The name the user enters is handled by a SaveProjectAsListener bound to this
                // helper.
                projectFileHelper.askForProjectName(new SaveProjectAsListener(projectFileHelper));
                break;
            case R.id.nav_new_project:
                // Replaces the project in the same order as loading one from the list: clear the
                // selection, refresh everything, then notify. This path sends PROJECT_LOADED where
                // the list sends UPDATE_HISTORY.
                appState.project = new Project();
                appState.setSelectedObject(null);
                appState.updateAll();
                appState.notifyListeners(Actions.PROJECT_LOADED);
                break;
            case R.id.nav_open_project:
                mainActivity.startActivity(new Intent(mainActivity, OpenProjectActivity.class));
                break;
            case R.id.nav_group_settings:
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                break;
            case R.id.nav_subscribe_telegram:
                // The visit is logged before the browser is started, so it is recorded even when
                // no browser is found.
                mainActivity.logHelper.logEventOnly(AnalyticEvents.NAVIGATION_TG);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://t.me/example_channel"));
                try {
                    mainActivity.startActivity(intent);
                }
                catch(ActivityNotFoundException exception) {
                    Toast.makeText(mainActivity, "WebBrowser isn't found. Open url https://t.me/example_channel", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tryPro:
                InAppDialog.Companion.show(mainActivity.getSupportFragmentManager(), AnalyticEvents.TRY_TO_BUY_NAVIGATION);
                break;
        }
        // Returning true for every id marks the item as selected and the event as handled.
        return true;
    }
    public MainMenuHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
