package unnamed;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.fragments.door.DoorSettingsFragment;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.renderables.Doors;

/**
 * The door panel's add buttons: kind 0 (add_left) puts a new delimiter in the upper third of the
 * selected section, kind 1 (add_right) in its lower third. The doors are then rebuilt, which splits
 * the section and selects its new part.
 */
public final class DoorButtonClickListener implements View.OnClickListener {
    public final DoorSettingsFragment fragment;
    public final AppState appState;
    public final int kind;

    public DoorButtonClickListener(DoorSettingsFragment fragment, AppState appState, int kind) {
        this.fragment = fragment;
        this.appState = appState;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Offset 10 is half the 20-high delimiter bar, so the bar is centred on the fraction.
        DoorSettingsFragment.addDelimiter(kind == 0 ? 2f / 3f : 1f / 3f, 10f);

        final Doors doors = ((MainActivity) fragment.requireActivity()).getKitchenViewer().doors;
        // Set on the render thread, where getRenderables reads it (as Doors.endDrag does).
        Gdx.app.postRunnable(() -> doors.needsRebuild = true);
        Gdx.graphics.requestRendering();
        appState.notifyListeners(Actions.UPDATE_HISTORY);
    }
}
