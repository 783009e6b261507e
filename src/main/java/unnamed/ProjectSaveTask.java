package unnamed;

import com.brinerex.analytics.LogHelper;
import com.brinerex.data.source.ProjectsDataSource;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.model.Project;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a project as JSON to its file (ProjectsDataSource.saveProject runs it off the UI thread).
 * The JSON is taken when the task is made, so later edits on the UI thread don't reach the file.
 */
public final class ProjectSaveTask implements Runnable {
    public final ProjectsDataSource dataSource;
    public final String json;
    public final File file;

    public ProjectSaveTask(ProjectsDataSource dataSource, Project project, File file) {
        this.dataSource = dataSource;
        this.json = GsonHelper.INSTANCE.toJson(project);
        this.file = file;
    }

    @Override
    public final void run() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (Exception e) {
            LogHelper.Companion.getLogger().recordException(e);
        }
    }
}
