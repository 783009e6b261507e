package unnamed;

import android.view.View;

import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.analytics.LogHelper;
import com.brinerex.data.model.ExampleFile;
import com.brinerex.data.source.ExamplesDataSource;
import com.brinerex.databinding.ActivityMainBinding;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.DragContainer;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Merged runnables, picked by kind: 6 lists the bundled examples for ExamplesDataSource (disk executor),
 * 10 lets MainActivity react to an AppState action (UI thread).
 */
public final class ColorsLoadTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public ColorsLoadTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                {
                    // Each file in assets data/examples is one example project; previews/ holds their images.
                    ExamplesDataSource dataSource = (ExamplesDataSource) target;
                    ArrayList<ExampleFile> examples = new ArrayList<>();
                    try {
                        for (String name : dataSource.getContext().getAssets().list("data/examples")) {
                            if (!name.startsWith("previews")) examples.add(new ExampleFile(name));
                        }
                    } catch (IOException e) {
                        LogHelper.Companion.getLogger().recordException(e);
                    }
                    ((Function1<Object, ?>) arg).invoke(examples);
                }
                break;
            default:
                {
                    // MainActivity's share of an AppState action; the viewer handles the scene itself.
                    MainActivity activity = (MainActivity) target;
                    switch ((Actions) arg) {
                        case PREMIUM_CHANGED:
                            activity.updatePremiumMenu();
                            break;
                        case VIEW_MODE_CHANGED:
                            activity.updateViewModeButton();
                            break;
                        case CLOSE_PANEL:
                            activity.closeAllPanels(null);
                            break;
                        case LANGUAGE_CHANGED:
                            // recreated, the screen takes the chosen locale as a newly started one does
                            activity.recreate();
                            break;
                        case SELECTED_MODULE_CHANGED:
                            // Delete, settings and duplicate show only for a selection that allows them.
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) break;
                            DragContainer.DragObject selected = AppState.instance.selectedObject;
                            binding.backButton.setVisibility(selected != null && selected.isDeletable() ? View.VISIBLE : View.GONE);
                            binding.addButton.setVisibility(selected != null && selected.isEditable() ? View.VISIBLE : View.GONE);
                            binding.menuButton.setVisibility(selected != null && selected.isCopyable() ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
