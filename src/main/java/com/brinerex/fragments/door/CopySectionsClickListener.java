/*
 * Click handler for the door copy button: it copies the door that owns the selected section onto
 * every other door in the project, then refreshes all state and logs an analytics event.
 */
package com.brinerex.fragments.door;

import android.view.View;

import com.brinerex.AppState;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.analytics.LogHelper;
import com.brinerex.model.Door;
import com.brinerex.viewer.Door3D;

import java.util.List;

class CopySectionsClickListener implements View.OnClickListener {

	public final AppState appState;

	public CopySectionsClickListener(DoorSettingsFragment fragment, AppState appState) {
		this.appState = appState;
	}

	@Override
	public final void onClick(View view) {

		// The selection must be a Door3D.Section: any other object makes the cast throw, and a
		// null selection throws at selectedSection.door.
		Door3D.Section selectedSection = (Door3D.Section) appState.selectedObject;

		List<Door> doors = appState.project.getDoors();

		// Copy the selected door's sections to every other door
		for (int i = 0; i < doors.size(); i++) {
			Door door = doors.get(i);
			// Compared by reference, so the source door is skipped rather than copied onto itself.
			if (selectedSection.door != door) {
				door.copyFrom(selectedSection.door);
			}
		}

		// Runs once after the loop, so all doors are refreshed together.
		appState.updateAll();

		LogHelper.Companion.getLogger().logEventOnly(AnalyticEvents.COPY_SECTIONS);
	}
}
