package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.brinerex.R;
import com.brinerex.activities.OpenProjectActivity;
import com.brinerex.adapters.ProjectsAdapter;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.analytics.LogHelper;
import com.brinerex.data.model.ProjectFile;
import com.brinerex.data.source.ProjectsDataSource;
import com.brinerex.dialogs.InAppDialog;
import com.brinerex.helpers.ProjectFileHelper;
import com.brinerex.premium.PremiumHelperImpl;

import java.io.File;

import kotlin.Lazy;

/**
 * Popup-menu handler for one project row. Select runs a ProjectSaveAction for the project, delete
 * removes its files, and send shares it, but only for premium users.
 */
public final class ProjectMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProjectsAdapter adapter;
    public final ProjectFile projectFile;

    public ProjectMenuItemListener(ProjectsAdapter projectsAdapter, ProjectFile projectFile) {
        this.adapter = projectsAdapter;
        this.projectFile = projectFile;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OpenProjectActivity openProjectActivity = this.adapter.activity;
        int itemId = menuItem.getItemId();
        ProjectFile projectFile = this.projectFile;
        if (itemId == R.id.select) {
            ProjectFileHelper projectFileHelper = openProjectActivity.fileHelper;
            String name = projectFile.getName();
            // An empty name leaves the previously selected project name unchanged, yet the action
            // still runs with the empty name.
            if (!name.equals("")) {
                ProjectFileHelper.defaultName = name;
            }
            new ClickActionListener(2, adapter, projectFile).onClick(null);
        } else if (itemId == R.id.delete) {
            ProjectFileHelper projectFileHelper2 = openProjectActivity.fileHelper;
            String name2 = projectFile.getName();
            ProjectsDataSource dataSource = projectFileHelper2.projectsDataSource;
            // Any failure while deleting is logged and swallowed, and the list is reloaded either
            // way.
            try {
                File file = dataSource.projectFile(name2);
                // The preview is removed only once the project file itself is gone
                if (file.exists() && file.delete()) {
                    File previewFile = dataSource.previewFile(name2);
                    if (previewFile.exists()) {
                        previewFile.delete();
                    }
                }
            } catch (Exception e) {
                Lazy instanceDelegate = LogHelper.Companion.getInstanceLazy();
                LogHelper.Companion.getLogger().recordException(e);
            }
            openProjectActivity.reloadProjects();
        } else if (itemId == R.id.send) {
            // Non-premium users get the InAppDialog tagged with the send-project event, and
            // nothing is sent.
            if (!PremiumHelperImpl.instance.hasPremium()) {
                InAppDialog.Companion.show(openProjectActivity.getSupportFragmentManager(), AnalyticEvents.TRY_TO_BUY_SEND_PROJECT);
            } else {
                ProjectFileHelper projectFileHelper3 = openProjectActivity.fileHelper;
                String name3 = projectFile.getName();
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // attached URI.
                intent.addFlags(1);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(openProjectActivity, "com.brinerex.fileprovider", projectFileHelper3.projectsDataSource.projectFile(name3)));
                openProjectActivity.startActivity(Intent.createChooser(intent, openProjectActivity.getString(2131951929)));
            }
        }
        // Returns true for every item, including unknown ids, so the click always counts as
        // handled.
        return true;
    }
}
