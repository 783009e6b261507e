/*
 * Refreshes the door section panel's color swatch from the current selection: a selected door
 * section shows its effective color, and any other selection makes appState tell its listeners to
 * close the panel.
 */
package com.brinerex.fragments.door;

import com.brinerex.AppState;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;

/**
 * Posted to the UI thread by DoorSettingsContainer.onStateChanged when the selected module
 * changes.
 */
class ColorRefreshRunnable implements Runnable {
	public final DoorSettingsContainer container;

	public ColorRefreshRunnable(DoorSettingsContainer container) {
		this.container = container;
	}

	@Override
	public final void run() {
		AppState appState = AppState.instance;

		DragContainer.DragObject selectedObject = appState.selectedObject;
		if (selectedObject instanceof Door3D.Section) {
			Door3D.Section section = (Door3D.Section) selectedObject;
			container.settingsFragment.colorView.setItemColor(section.getEffectiveColor());
		} else {
			appState.notifyListeners(Actions.CLOSE_PANEL);
		}
	}
}
