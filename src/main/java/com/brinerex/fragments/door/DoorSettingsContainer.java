/*
 * Color chooser screen for a single door section. It hosts a DoorSettingsFragment as its child,
 * applies picked colors and setting changes to the selected Door3D.Section, and lets a color be
 * dragged over the 3D viewer, where each drag position goes to applyColorAtPoint. While its view
 * exists it listens to appState, so a change of selected module refreshes the child's swatch on
 * the UI thread. The color shown in the picker is the section's effective color when a section is
 * selected; otherwise the base class supplies it.
 */
package com.brinerex.fragments.door;

import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.fragments.colorChooser.ColorContainerFragment;
import com.brinerex.listeners.AddModuleListener;
import com.brinerex.listeners.StateChangedListener;
import com.brinerex.model.ColorCategory;
import com.brinerex.model.Door;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;

import java.util.Arrays;

public class DoorSettingsContainer extends ColorContainerFragment implements AddModuleListener, StateChangedListener {

	/**
	 * Replaced in each onCreateView; ColorRefreshRunnable reads its colorView.
	 */
	public DoorSettingsFragment settingsFragment;

	/**
	 * Set only between onItemDragStarted and ACTION_DRAG_ENDED; onDrag handles events only while
	 * it is non-null.
	 */
	public ItemColorModel dragColor;

	/**
	 * Set in onAttach; onCreateView and the drag callbacks dereference it.
	 */
	public MainActivity mainActivity;

	@Override
	public final void setupTitle() {
		toolbar.setTitle(R.string.doors);
	}


	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		mainActivity = (MainActivity) requireActivity();
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		settingsFragment = new DoorSettingsFragment();

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.settings_fragment, settingsFragment, null);
		transaction.commit();

		// Drag events anywhere over the activity's container reach onDrag, not only those over
		// this fragment's views.
		mainActivity.findViewById(R.id.container).setOnDragListener(this);
		// Paired with the removal in onDestroyView(). Without it appState would keep notifying this fragment
		// after its view is gone.
		appState.addListener(this);

		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		appState.listeners.remove(this);
	}

	@Override
	public final void onStateChanged(Actions actions) {
		if (actions.equals(Actions.SELECTED_MODULE_CHANGED)) {
			// The swatch update is posted through runOnUiThread because it touches views; every
			// other action is ignored here.
			requireActivity().runOnUiThread(new ColorRefreshRunnable(this));
		}
	}

	@Override
	public final void onColorPicked(ItemColorModel colorModel) {
		DragContainer.DragObject selectedObject = appState.selectedObject;
		if (selectedObject instanceof Door3D.Section) {
			Door3D.Section section = (Door3D.Section)selectedObject;

			// The section stores a copy, not the picker's own model object.
			section.setColor(colorModel.copy());
		}
	}

	@Override
	public final void onColorSettingsChanged(ItemColorModel colorModel) {
		DragContainer.DragObject selectedObject = appState.selectedObject;
		if (selectedObject instanceof Door3D.Section) {
			Door3D.Section section = (Door3D.Section) selectedObject;

			// Give the section its own color before changing settings, unless it already has one
			if (section.delimiter != null) {
				if (section.delimiter.color == null) {
					section.setColor(section.getEffectiveColor().copy());
				}
			} else {
				Door door = section.door;
				if (door == null || door.sectionColor == null) {
					section.setColor(section.getEffectiveColor().copy());
				}
			}

			// After the steps above, this is the section's own color object.
			section.getEffectiveColor().copySettingsFrom(colorModel);
		}
	}

	@Override
	public final void onItemDragStarted(Object item) {
		// Clears the viewer's door selection while a color is being dragged. The item must be an
		// ItemColorModel or the cast throws.
		mainActivity.getKitchenViewer().doors.colorTarget = null;
		dragColor = (ItemColorModel) item;
	}

	@Override
	public final void onItemTapped(Object item) {

	}

	/**
	 * Returning true keeps this drag reaching the listener; STARTED and LOCATION events paint the
	 * color at the pointer, and with no drag color the event is declined.
	 */
	@Override
	public final boolean onDrag(View v, DragEvent event) {
		if (dragColor != null) {
			int action = event.getAction();
			if (action == DragEvent.ACTION_DRAG_STARTED || action == DragEvent.ACTION_DRAG_LOCATION) {

				mainActivity.getKitchenViewer().applyColorAtPoint(dragColor, event.getX(), event.getY());
			} else if (action == DragEvent.ACTION_DRAG_ENDED) {
				// Later drag events are ignored until onItemDragStarted sets a color again.
				dragColor = null;
			}

			return true;
		}

		return false;
	}

	@Override
	public final ColorCategory[] getCategories(String key) {
		// The key is ignored; every key gets the same three categories.
		return toCategories(Arrays.asList("mirror", "corp", "simple"));
	}

	@Override
	public final ItemColorModel createColorModel(String colorKey) {
		DragContainer.DragObject selectedObject = appState.selectedObject;
		if (selectedObject instanceof Door3D.Section) {
			Door3D.Section section = (Door3D.Section)selectedObject;
			// Returns the section's live color object, not a copy.
			return section.getEffectiveColor();
		} else {
			return super.createColorModel(colorKey);
		}
	}
}
