package com.brinerex.fragments.doors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.badlogic.gdx.Gdx;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.databinding.FragmentDoorsSettingsBinding;
import com.brinerex.listeners.ChangeColorListener;
import com.brinerex.model.Door;
import com.brinerex.model.Project;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.renderables.Doors;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings panel for all doors: the number of doors, the frame colour swatch and the door panels
 * (mirror) button. Both colours are chosen through the parent container's colour chooser.
 */
public class DoorsSettingsFragment extends Fragment implements AdapterView.OnItemSelectedListener {

	/**
	 * The spinner's first entry is two doors, the fewest Project.getDoors allows.
	 */
	public static final int MIN_DOORS = 2;

	public FragmentDoorsSettingsBinding binding;

	public ChangeColorListener colorChangeListener;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the parent implements ChangeColorListener.
		colorChangeListener = (ChangeColorListener) getParentFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Project project = AppState.instance.project;

		View view = inflater.inflate(R.layout.fragment_doors_settings, container, false);
		binding = FragmentDoorsSettingsBinding.bind(view);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireContext(), R.array.doors_counts, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.spinner.setAdapter(adapter);
		binding.spinner.setSelection(project.getDoors().size() - MIN_DOORS, false);
		binding.spinner.setOnItemSelectedListener(this);

		binding.colorView.setItemColor(project.frameColor);
		// Any key but "panels" is the frame colour for the container.
		binding.colorView.setOnClickListener(v -> colorChangeListener.onColorKeySelected("frame"));
		binding.btAddMirror.setOnClickListener(v -> colorChangeListener.onColorKeySelected("panels"));

		return view;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Project project = AppState.instance.project;
		List<Door> doors = project.getDoors();
		int count = position + MIN_DOORS;
		if (count == doors.size()) return;

		// Existing doors keep their sections and colours; added doors start as new doors.
		List<Door> newDoors = new ArrayList<>(doors.subList(0, Math.min(count, doors.size())));
		while (newDoors.size() < count) {
			newDoors.add(new Door());
		}
		project.setDoors(newDoors);

		final Doors viewerDoors = ((MainActivity) requireActivity()).getKitchenViewer().doors;
		Gdx.app.postRunnable(() -> viewerDoors.needsRebuild = true);
		Gdx.graphics.requestRendering();
		AppState.instance.notifyListeners(Actions.UPDATE_HISTORY);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
