package unnamed;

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
                    com.brinerex.data.source.ExamplesDataSource dataSource = (com.brinerex.data.source.ExamplesDataSource) target;
                    java.util.ArrayList<com.brinerex.data.model.ExampleFile> examples = new java.util.ArrayList<>();
                    try {
                        for (String name : dataSource.getContext().getAssets().list("data/examples")) {
                            if (!name.startsWith("previews")) examples.add(new com.brinerex.data.model.ExampleFile(name));
                        }
                    } catch (java.io.IOException e) {
                        com.brinerex.analytics.LogHelper.Companion.getLogger().recordException(e);
                    }
                    ((kotlin.jvm.functions.Function1<Object, ?>) arg).invoke(examples);
                }
                break;
            default:
                {
                    // MainActivity's share of an AppState action; the viewer handles the scene itself.
                    com.brinerex.activities.MainActivity activity = (com.brinerex.activities.MainActivity) target;
                    switch ((com.brinerex.viewer.Actions) arg) {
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
                            com.brinerex.databinding.ActivityMainBinding binding = activity.binding;
                            if (binding == null) break;
                            com.brinerex.viewer.DragContainer.DragObject selected = com.brinerex.AppState.instance.selectedObject;
                            binding.backButton.setVisibility(selected != null && selected.isDeletable() ? android.view.View.VISIBLE : android.view.View.GONE);
                            binding.addButton.setVisibility(selected != null && selected.isEditable() ? android.view.View.VISIBLE : android.view.View.GONE);
                            binding.menuButton.setVisibility(selected != null && selected.isCopyable() ? android.view.View.VISIBLE : android.view.View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
