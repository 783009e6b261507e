/*
 * Reacts to the popup menu of one project row in OpenProjectActivity's list. Select records the
 * project's name as ProjectFileHelper.defaultName and reuses ClickActionListener mode 2 to open
 * the project. Delete goes through the activity's ProjectsDataSource and then reloads the list.
 * Send either shares the file through a FileProvider URI or shows the purchase dialog.
 */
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

/**
 * Popup-menu handler for one project row. Select opens the project, delete
 * removes its files, and send shares it, but only for premium users.
 */
public final class ProjectMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProjectsAdapter adapter;
    public final ProjectFile projectFile;

    public ProjectMenuItemListener(ProjectsAdapter adapter, ProjectFile projectFile) {
        this.adapter = adapter;
        this.projectFile = projectFile;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OpenProjectActivity openProjectActivity = this.adapter.activity;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select) {
            String name = projectFile.getName();
            // An empty name keeps the previous defaultName instead of clearing it.
            if (!name.equals("")) {
                ProjectFileHelper.defaultName = name;
            }
            // Opening is delegated to ClickActionListener mode 2, whose onClick is called directly
            // with a null View.
            new ClickActionListener(2, adapter, projectFile).onClick(null);
        } else if (itemId == R.id.delete) {
            ProjectFileHelper projectFileHelper = openProjectActivity.fileHelper;
            String name = projectFile.getName();
            ProjectsDataSource dataSource = projectFileHelper.projectsDataSource;
            // A failure while looking up or deleting the files is recorded with the logger and
            // does not stop the reload below.
            try {
                File file = dataSource.projectFile(name);
                // The preview is removed only once the project file itself is gone
                if (file.exists() && file.delete()) {
                    File previewFile = dataSource.previewFile(name);
                    if (previewFile.exists()) {
                        previewFile.delete();
                    }
                }
            } catch (Exception e) {
                LogHelper.Companion.getLogger().recordException(e);
            }
            // The list is reloaded whether or not the deletion succeeded, so it shows what is left
            // on disk.
            openProjectActivity.reloadProjects();
        } else if (itemId == R.id.send) {
            // Without premium, the send path only shows the in-app dialog tagged
            // TRY_TO_BUY_SEND_PROJECT, and nothing is shared.
            if (!PremiumHelperImpl.instance.hasPremium()) {
                InAppDialog.Companion.show(openProjectActivity.getSupportFragmentManager(), AnalyticEvents.TRY_TO_BUY_SEND_PROJECT);
            } else {
                ProjectFileHelper projectFileHelper = openProjectActivity.fileHelper;
                String name = projectFile.getName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the attached URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("vnd.android.cursor.dir/email");
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException; this call is not inside a try/catch.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(openProjectActivity, "com.brinerex.fileprovider", projectFileHelper.projectsDataSource.projectFile(name)));
                // createChooser lets the user pick the receiving app, under the title_send_project
                // string.
                openProjectActivity.startActivity(Intent.createChooser(intent, openProjectActivity.getString(R.string.title_send_project)));
            }
        }
        // true is returned for every item id, including ids that no branch matches, so the menu
        // treats any click as handled.
        return true;
    }
}
