package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.helpers.ProjectFileHelper;

import java.io.FileOutputStream;

import kotlin.jvm.functions.Function0;

/**
 * The task's action depends on kind. The argument is a String file name or path for kind 2 and
 * the default, and a Uri for kind 1.
 */
public final class ProjectFileTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Comparable argument;
    @Override
    public final Object invoke() {
        // invoke() declares no exceptions, so checked failures such as FileNotFoundException are
        // rethrown unchecked.
        try {
            switch (this.kind) {
                // This branch handles every kind except 0, 1 and 2.
                default:
                    return new FileOutputStream(((ProjectFileHelper) this.target).projectsDataSource.previewFile((String) this.argument));
                case 1:
                    return ((MainActivity) this.target).getContentResolver().openOutputStream((Uri) this.argument);
                case 2:
                    MainActivity mainActivity = (MainActivity) this.target;
                    // Registers the saved path with the media scanner and does not wait for any
                    // completion callback.
                    MediaScannerConnection.scanFile(mainActivity, new String[]{(String) this.argument}, null, null);
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.project_file_saved), Toast.LENGTH_SHORT).show();
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    // Rethrows any throwable, including checked exceptions, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public ProjectFileTask(Object target, Comparable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
