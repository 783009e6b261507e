package unnamed;

import android.view.View;

import com.badlogic.gdx.math.Vector3;
import com.brinerex.AppState;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.modules.Module;

/**
 * Duplicates the selected module. If the selection is null or is not a Module, the click does
 * nothing.
 */
public final class AddModuleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState appState = AppState.instance;
        DragContainer.DragObject dragObject = appState.selectedObject;
        if (dragObject instanceof Module) {
            Module module = (Module) dragObject;
            Module clonedObject = module.clone();
            // The copy is unlocked so it can be moved even when the original is locked.
            clonedObject.lockPosition = false;
            appState.project.modules.add(clonedObject);
            Vector3 position = module.getPosition();
            position.add(50.0f, 0f, 50.0f);
            clonedObject.setPosition(position);
            // Arranged and recorded as an added module once it has its position, then selected,
            // so its settings show the bounds it got.
            appState.notifyListeners(Actions.MODULE_ADDED);
            appState.setSelectedObject(clonedObject);
        }
    }
}
