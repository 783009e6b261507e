/*
 * Edits one shelf side section at a time, left or right as chosen by the tab strip, covering its
 * width, radius and its enabled, top, bottom and back flags. updateViews copies the selected
 * section into the controls while updatingUi is set. updateProject copies the controls back into
 * that section, toggles the section in the project, refreshes AppState and then redraws the
 * controls. The flag keeps programmatic setValue and isChecked calls from firing listeners that
 * would write half-updated values back.
 */
package com.brinerex.fragments.shelves

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.databinding.FragmentShelvesSettingsBinding
import com.brinerex.fragments.FragmentWithEditor
import com.brinerex.model.SideSection
import com.brinerex.utils.roundMeasure
import com.google.android.material.tabs.TabLayout

class ShelvesSettingsFragment : FragmentWithEditor(), CompoundButton.OnCheckedChangeListener {

    private var binding: FragmentShelvesSettingsBinding? = null
    private val appState: AppState = AppState.instance

    /**
     * Мы не должны обрабатывать изенения юзером во время изменения UI системой
     */
    private var updatingUi = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_shelves_settings, container, false)
        binding = FragmentShelvesSettingsBinding.bind(rootView)

        val viewBinding = binding ?: return null

        // Controls are filled before any listener is attached; later refreshes rely on updatingUi
        // instead.
        updateViews()


        viewBinding.viewShelvesWidth.onValueChangeListener = ::updateProject
        viewBinding.viewShelvesRadius.onValueChangeListener = ::updateProject


        viewBinding.viewShelvesBottom.setOnCheckedChangeListener(this)
        viewBinding.viewShelvesEnabled.setOnCheckedChangeListener(this)
        // Selecting or reselecting a tab only reloads the controls from the newly selected
        // section; no project data changes.
        viewBinding.viewShelvesTabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateViews()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViews()
            }
        })
        viewBinding.viewShelvesTop.setOnCheckedChangeListener(this)
        viewBinding.viewShelvesBack.setOnCheckedChangeListener(this)

        return viewBinding.root
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateProject(buttonView)
    }

    /**
     * Tab position 0 means the left section and any other position means the right. Without a
     * binding it defaults to the left section.
     */
    private fun getSelectedSection(): SideSection {
        val project = appState.project
        val viewBinding = binding ?: return project.leftSection
        return if (viewBinding.viewShelvesTabs.selectedTabPosition == 0) project.leftSection else project.rightSection
    }

    /**
     * Called from every control's change listener; the view argument is unused. Returns false when
     * the change comes from updateViews or there is no binding.
     */
    private fun updateProject(view: View): Boolean {
        if(updatingUi) return false
        val viewBinding = binding ?: return false;

        val section = getSelectedSection()

        val sectionEnabled = viewBinding.viewShelvesEnabled.isChecked
        // The enabled state is applied through project.toggleSection before the section's other
        // fields are written.
        appState.project.toggleSection(section, sectionEnabled)

        section.top = viewBinding.viewShelvesTop.isChecked
        section.bottom = viewBinding.viewShelvesBottom.isChecked
        section.back = viewBinding.viewShelvesBack.isChecked
        // Width is read from widthValue but written through setWidth. Radius is parsed with its
        // current value passed in.
        section.setWidth(viewBinding.viewShelvesWidth.parseValueMm(section.widthValue))
        section.radius = viewBinding.viewShelvesRadius.parseValueMm(section.radius)

        // Controls are refreshed after updateAll, so they show the values as stored in the section
        // rather than as typed.
        appState.updateAll();
        updateViews()

        return true
    }

    private fun updateViews() {
        val viewBinding = binding ?: return
        // Set before the first setter so that the listener callbacks caused by setValue and
        // isChecked return early in updateProject. It is cleared once all controls are filled.
        updatingUi = true
        val section = getSelectedSection()

        viewBinding.viewShelvesWidth.setValue(roundMeasure(section.widthValue))

        viewBinding.viewShelvesRadius.setValue(roundMeasure(section.radius))
        viewBinding.viewShelvesEnabled.isChecked = section.enabled
        viewBinding.viewShelvesBottom.isChecked = section.bottom
        viewBinding.viewShelvesTop.isChecked = section.top
        viewBinding.viewShelvesBack.isChecked = section.back
        updatingUi = false
    }
}
