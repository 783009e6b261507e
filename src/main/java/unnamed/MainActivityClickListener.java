/*
 * Handles three kinds of click on MainActivity, chosen by mode. Mode 0 deletes the object selected
 * in AppState: a module is removed from the project, or a door delimiter is removed from every
 * door, and the matching viewer part is flagged for rebuild before listeners hear MODULE_DELETED.
 * Mode 1 opens the settings fragment for the selected module or door section. Any other mode opens
 * the chooser for the current tab: the shared module chooser on tab 0, and the doors settings on
 * tab 1.
 */
package unnamed;

import android.view.View;

import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.fragments.ModuleChooserContainer;
import com.brinerex.fragments.door.DoorSettingsContainer;
import com.brinerex.fragments.doors.DoorsSettingsContainer;
import com.brinerex.fragments.moduleSettings.ModuleSettingsContainer;
import com.brinerex.model.Door;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.KitchenViewer;
import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.renderables.Modules;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                KitchenViewer kitchenViewer = activity.getKitchenViewer();
                // selectedObject is null when nothing is selected, and then the click does
                // nothing.
                AppState state = AppState.instance;
                DragContainer.DragObject dragObject = state.selectedObject;
                if (dragObject != null) {
                    if (dragObject instanceof Module) {
                        // After a module is removed, the remaining modules are re-arranged and the
                        // sizes are flagged with needsRebuild.
                        state.project.modules.remove(dragObject);
                        // getClass() throws NullPointerException if modules is null, before
                        // arrange runs.
                        kitchenViewer.modules.getClass();
                        Modules.arrange(null, null);
                        kitchenViewer.sizes.needsRebuild = true;
                    } else if (dragObject instanceof DoorDelimiter) {
                        for (Door door : state.project.getDoors()) {
                            door.removeDelimiter((DoorDelimiter) dragObject);
                        }
                        // A selected object that is neither a Module nor a DoorDelimiter has
                        // nothing removed, but it is still deselected and still announced below.
                        kitchenViewer.doors.needsRebuild = Boolean.TRUE;
                    }
                    // The selection is cleared before listeners are notified, so they see no
                    // selected object while handling MODULE_DELETED.
                    AppState currentState = AppState.instance;
                    currentState.setSelectedObject(null);
                    currentState.notifyListeners(Actions.MODULE_DELETED);
                }
                break;
            }
            case 1: {
                DragContainer.DragObject dragObject = AppState.instance.selectedObject;
                // Any other selection, including null, leaves the current fragment in place.
                if (dragObject instanceof Module) {
                    activity.replaceFragment(new ModuleSettingsContainer());
                    break;
                } else if (dragObject instanceof Door3D.Section) {
                    activity.replaceFragment(new DoorSettingsContainer());
                    break;
                }
                break;
            }
            default: {
                int tabIndex = AppState.instance.tabIndex;
                // Tab indexes other than 0 and 1 open nothing.
                if (tabIndex != 0) {
                    if (tabIndex == 1) {
                        activity.replaceFragment(new DoorsSettingsContainer());
                        break;
                    }
                } else {
                    // The chooser is created once and then reused. loadFurniture is called before
                    // every display, including on the reused instance.
                    if (ModuleChooserContainer.instance == null) {
                        ModuleChooserContainer.instance = new ModuleChooserContainer();
                    }
                    ModuleChooserContainer.instance.loadFurniture();
                    activity.replaceFragment(ModuleChooserContainer.instance);
                    break;
                }
                break;
            }
        }
    }
}
