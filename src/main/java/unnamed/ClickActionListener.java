/*
 * Handles clicks in the examples and projects lists, with kind choosing the action and fixing the
 * types of target and file. Kind 0 hands an example to the examples adapter's activity. Kind 1
 * opens a popup menu for one project. Any other kind loads the clicked project into the shared
 * AppState and closes the open-project activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.OpenProjectActivity;
import com.brinerex.adapters.ExamplesAdapter;
import com.brinerex.adapters.ProjectsAdapter;
import com.brinerex.data.model.ExampleFile;
import com.brinerex.data.model.ProjectFile;
import com.brinerex.helpers.ProjectFileHelper;
import com.brinerex.model.Project;
import com.brinerex.viewer.Actions;

import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object file;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExamplesAdapter examplesAdapter = 
                        (ExamplesAdapter) this.target;
                final ExampleFile file = 
                        (ExampleFile) this.file;
                examplesAdapter.activity.onExampleSelected(file);
                return;
            case 1:
                ProjectsAdapter.ViewHolder viewHolder = 
                        (ProjectsAdapter.ViewHolder) this.target;
                final ProjectFile projectFile = 
                        (ProjectFile) this.file;
                // requireNonNull makes a missing context fail here with NullPointerException
                // before any menu is built.
                Context viewHolderContext = Objects.requireNonNull(viewHolder.previewView.getContext());
                // The popup is anchored to the row's delete button, and its item clicks go to
                // ProjectMenuItemListener with the row's adapter and file.
                PopupMenu popup = new PopupMenu(viewHolderContext, viewHolder.deleteButton);
                popup.getMenuInflater().inflate(R.menu.project_contextual_menu, popup.getMenu());
                ProjectsAdapter adapter = (ProjectsAdapter) viewHolder.getBindingAdapter();
                popup.setOnMenuItemClickListener(new ProjectMenuItemListener(adapter, projectFile));
                popup.show();
                return;
            default:
                ProjectsAdapter projectsAdapter = 
                        (ProjectsAdapter) this.target;
                ProjectFile clickedFile = 
                        (ProjectFile) this.file;
                OpenProjectActivity openProjectActivity = projectsAdapter.activity;
                ProjectFileHelper projectFileHelper = openProjectActivity.fileHelper;
                String name = clickedFile.getName();
                // The file's name is the key used for loading; a null result means the load
                // failed.
                Project projectModel = projectFileHelper.projectsDataSource.loadProject(name);
                // On a failed load, a long toast is shown and the project name is cleared, as the
                // project that follows is a new one. An empty name leaves it unchanged.
                if (projectModel == null) {
                    Toast.makeText(projectFileHelper.activity, R.string.can_not_load_file, Toast.LENGTH_LONG).show();
                    ProjectFileHelper.defaultName = null;
                }
                else if (!name.equals("")) {
                    ProjectFileHelper.defaultName = name;
                }
                // After a failed load an empty Project takes the place of the current one, so the
                // editor still receives a project.
                if (projectModel == null) {
                    projectModel = new Project();
                }
                AppState appState = openProjectActivity.appState;
                appState.project = projectModel;
                // The selection is cleared, all state is refreshed and UPDATE_HISTORY is sent
                // before the activity finishes, so the project is replaced and announced first.
                appState.setSelectedObject(null);
                appState.updateAll();
                appState.notifyListeners(Actions.UPDATE_HISTORY);
                openProjectActivity.finish();
        }
    }
    public ClickActionListener(int kind, Object target, Object file) {
        this.kind = kind;
        this.target = target;
        this.file = file;
    }
}
