/*
 * Child panel of the door section screen. It inflates the door settings layout and wires four
 * controls: the color swatch sends the panels key to the parent, the copy button copies sections
 * to all doors, and the two add buttons go to DoorButtonClickListener with 0 for add_left and 1
 * for add_right. It shows the selected section's effective color, or asks listeners to close the
 * panel when no section is selected. addDelimiter is a static helper that adds a delimiter to the
 * selected section's door and selects it.
 */
package com.brinerex.fragments.door;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.listeners.ChangeColorListener;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;
import com.brinerex.widgets.ColorView;

import unnamed.DoorButtonClickListener;

public class DoorSettingsFragment extends Fragment {

	/**
	 * Public so ColorRefreshRunnable can update it after the selection changes.
	 */
	public ColorView colorView;
	public Button copyButton;
	public Button leftButton, rightButton;

	/**
	 * The parent fragment, set in onAttach and used by PanelsClickListener.
	 */
	public ChangeColorListener colorChangeListener;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the parent implements ChangeColorListener.
		colorChangeListener = (ChangeColorListener) getParentFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppState appState = AppState.instance;

		View view = inflater.inflate(R.layout.fragment_settings_doors, container, false);

		colorView = view.findViewById(R.id.color);
		copyButton = view.findViewById(R.id.copy);
		leftButton = view.findViewById(R.id.add_left);
		rightButton = view.findViewById(R.id.add_right);

		colorView.setOnClickListener(new PanelsClickListener(this));
		copyButton.setOnClickListener(new CopySectionsClickListener(this, appState));
		leftButton.setOnClickListener(new DoorButtonClickListener(this, appState, 0));
		rightButton.setOnClickListener(new DoorButtonClickListener(this, appState, 1));

		DragContainer.DragObject selectedObject = appState.selectedObject;
		if (selectedObject instanceof Door3D.Section) {
			Door3D.Section section = (Door3D.Section) selectedObject;
			colorView.setItemColor(section.getEffectiveColor());
		} else {
			// Without a selected section there is nothing to show, so listeners get CLOSE_PANEL.
			appState.notifyListeners(Actions.CLOSE_PANEL);
		}

		return view;
	}

	/**
	 * The selection must be a Door3D.Section or the cast throws. heightFraction is a fraction of the
	 * section height from the bottom, and offset is subtracted. Example: bottom 0, top 200,
	 * heightFraction 0.5, offset 10 gives y 90.
	 */
	public static void addDelimiter(float heightFraction, float offset) {
		AppState appState = AppState.instance;
		Door3D.Section section = (Door3D.Section) appState.selectedObject;

		DoorDelimiter delimiter = new DoorDelimiter();
		// The delimiter gets its own copy of the section's current color, so it starts out
		// matching the section without sharing its object.
		delimiter.color = section.getEffectiveColor().copy();
		delimiter.y = section.bottom + heightFraction*(section.top - section.bottom) - offset;
		section.door.getDelimiters().add(delimiter);
		// Makes the new delimiter the current delimiter selection in appState.
		appState.selectedDoorDelimiter = delimiter;
	}
}
