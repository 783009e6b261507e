/*
 * Color chooser screen for all doors at once, driven by the inherited colorKey. The key "panels"
 * recolors every door in the 3D viewer, and any other key edits the project's frame color in
 * place. It hosts a DoorsSettingsFragment and supports dragging a color onto the viewer with the
 * same event handling as DoorSettingsContainer. Unlike that class, it never registers itself as an
 * appState listener.
 */
package com.brinerex.fragments.doors;

import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.Gdx;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.fragments.colorChooser.ColorContainerFragment;
import com.brinerex.listeners.AddModuleListener;
import com.brinerex.listeners.ChangeColorListener;
import com.brinerex.model.ColorCategory;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.KitchenViewer;

import java.util.Arrays;

public class DoorsSettingsContainer extends ColorContainerFragment implements ChangeColorListener, AddModuleListener {

	public MainActivity mainActivity;

	public DoorsSettingsFragment settingsFragment;

	public ItemColorModel dragColor;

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

		settingsFragment = new DoorsSettingsFragment();

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.settings_fragment, settingsFragment, null);
		transaction.commit();

		mainActivity.findViewById(R.id.container).setOnDragListener(this);

		return view;
	}

	@Override
	public final void onColorPicked(ItemColorModel colorModel) {
		// For panels, one copy is made and that same object is passed to every door.
		if (colorKey.equals("panels")) {
			KitchenViewer viewer = mainActivity.getKitchenViewer();
			ItemColorModel copy = colorModel.copy();

			for (Door3D door : viewer.doors.doorArray()) {
				door.setColor(copy);
			}

			// Asks libGDX to draw a new frame so the recolored doors appear when rendering is not
			// continuous.
			Gdx.graphics.requestRendering();
		} else {
			// For every other key, getColorModel returns the project's frame color, which is
			// changed in place.
			getColorModel(colorKey).copyFrom(colorModel);
		}
	}

	@Override
	public final void onColorSettingsChanged(ItemColorModel colorModel) {
		if (colorKey.equals("panels")) {
			KitchenViewer viewer = mainActivity.getKitchenViewer();

			for (Door3D door3D : viewer.doors.doorArray()) {
				// Each door's section colors are cleared before its own color takes the new
				// settings.
				door3D.clearSectionColors();

				door3D.door.getColor().copySettingsFrom(colorModel);
			}

			Gdx.graphics.requestRendering();
		} else {
			getColorModel(colorKey).copySettingsFrom(colorModel);
		}
	}

	@Override
	public final void onItemDragStarted(Object item) {
		mainActivity.getKitchenViewer().doors.colorTarget = null;
		dragColor = (ItemColorModel) item;
	}

	@Override
	public final void onItemTapped(Object item) {

	}

	@Override
	public final boolean onDrag(View v, DragEvent event) {
		// Same drag handling as DoorSettingsContainer.onDrag: colors are painted at the pointer
		// until ACTION_DRAG_ENDED clears dragColor.
		if (dragColor != null) {
			int action = event.getAction();
			if (action == DragEvent.ACTION_DRAG_STARTED || action == DragEvent.ACTION_DRAG_LOCATION) {

				mainActivity.getKitchenViewer().applyColorAtPoint(dragColor, event.getX(), event.getY());
			} else if (action == DragEvent.ACTION_DRAG_ENDED) {
				dragColor = null;
			}

			return true;
		}

		return false;
	}

	@Override
	public final boolean supportsAlphaSlider() {
		// The alpha slider is offered for every key on this screen.
		return true;
	}

	@Override
	public final ColorCategory[] getCategories(String key) {
		// Only panels also get the mirror category; every other key gets corp and simple.
		if (key.equals("panels")) {
			return toCategories(Arrays.asList("mirror", "corp", "simple"));
		} else {
			return toCategories(Arrays.asList("corp", "simple"));
		}
	}

	@Override
	public final ItemColorModel getColorModel(String colorKey) {
		if (colorKey.equals("panels")) {
			// Null for panels, which is why onColorPicked and onColorSettingsChanged handle that
			// key themselves and call this only for other keys.
			return null;
		} else {
			return appState.project.frameColor;
		}
	}

	@Override
	public final ItemColorModel createColorModel(String colorKey) {
		if (colorKey.equals("panels")) {
			// Panels start from the first door's color; this throws IndexOutOfBoundsException if
			// the project has no doors.
			return AppState.instance.project.getDoors().get(0).getColor();
		} else {
			return appState.project.frameColor;
		}
	}
}
