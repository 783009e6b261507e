package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Trace;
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
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

/**
 * One class serves four callback interfaces. Only f() branches on kind. The other methods cast
 * target and extra to fixed types, so each instance must be built with the types its caller relies
 * on.
 */
public final class MainMenuHandler implements ComponentFactory, NavigationView.OnNavigationItemSelectedListener, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Handles a click on an item of the navigation drawer.
     *
     * @param menuItem The selected item
     */
    @Override
    public void a(MenuItem menuItem) {
        ActivityMainBinding activityMainBinding = 
                (ActivityMainBinding) this.target;
        final MainActivity mainActivity = 
                (MainActivity) this.extra;
        int i = MainActivity.MODE_DEFAULT3;
        menuItem.getClass();
        final AppState appState = AppState.instance;
        // The drawer layout is updated before the item id is checked, so this also happens for ids
        // that no case matches.
        activityMainBinding.contentDrawerLayout.d(false);
        switch(menuItem.getItemId()) {
            case R.id.nav_save_as_project:
                ProjectFileHelper projectFileHelper = mainActivity.projectFileHelper;
                // Without the permissions, Save As is skipped silently. Nothing is requested and
                // no message is shown here.
                if (!PermissionUtil.hasPermissions(projectFileHelper.context)) {
                    break;
                }
                projectFileHelper.startSaveProjectAs(new SaveProjectAsListener(projectFileHelper));
                break;
            case R.id.nav_new_project:
                // After the project is replaced, the selection is cleared so that no object from
                // the previous project stays selected. Listeners are then told PROJECT_LOADED.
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
                mainActivity.logHelper.logEvent(AnalyticEvents.NAVIGATION_TG);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://t.me/example_channel"));
                // With no app able to handle ACTION_VIEW, startActivity throws
                // ActivityNotFoundException. The toast shows the link instead of letting the app
                // crash.
                try {
                    mainActivity.startActivity(intent);
                }
                catch(ActivityNotFoundException exception) {
                    Toast.makeText(mainActivity, "WebBrowser isn't found. Open url https://t.me/example_channel", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tryPro:
                InAppDialog.Companion companion = InAppDialog.Companion;
                companion.show(mainActivity.x(), AnalyticEvents.TRY_TO_BUY_NAVIGATION);
                break;
        }
    }
    @Override
    public Object d(ComponentContainer componentContainer) {
        // The finally block ends the trace section even when the factory throws, so begin and end
        // stay paired on this thread.
        try {
            Trace.beginSection(
                    (String) this.target);
            Object object = ((Component) this.extra).f.d(componentContainer);
            return object;
        } finally {
            Trace.endSection();
        }
    }
    /**
     * Passes the same provider to both handlers, target first and extra second.
     */
    @Override
    public void e(Provider provider) {
        ((Deferred.DeferredHandler) this.target).e(provider);
        ((Deferred.DeferredHandler) this.extra).e(provider);
    }
    @Override
    public Object f() {
        switch (this.kind) {
            // Kind 3 passes extra to the uploader as an Iterable.
            case 3:
                 (
                        (Uploader) this.target).c.m((Iterable) this.extra);
                return null;
            // Every other kind reports each map entry as dropped events, with the key as the name
            // and the value as the count. A null value fails when it is unboxed.
            default:
                for (Map.Entry<String, Integer> entry : 
                        ((HashMap<String, Integer>) ((Object) this.extra)).entrySet()) {
                    ((Uploader) this.target).i.c(
                            (long) entry.getValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD,
                            entry.getKey());
                }
                return null;
        }
    }
    public MainMenuHandler(int n, Object object, Object object2) {
        kind = n;
        target = object;
        extra = object2;
    }
}
