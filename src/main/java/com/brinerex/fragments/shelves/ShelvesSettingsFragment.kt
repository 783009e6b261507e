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

        val context = binding ?: return null

        updateViews()


        context.viewShelvesWidth.onValueChangeListener = ::updateProject
        context.viewShelvesRadius.onValueChangeListener = ::updateProject


        context.viewShelvesBottom.setOnCheckedChangeListener(this)
        context.viewShelvesEnabled.setOnCheckedChangeListener(this)
        context.viewShelvesTabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateViews()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViews()
            }
        })
        context.viewShelvesTop.setOnCheckedChangeListener(this)
        context.viewShelvesBack.setOnCheckedChangeListener(this)

        return context.root
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateProject(buttonView)
    }

    private fun getSelectedSection(): SideSection {
        val project = appState.project
        val context = binding ?: return project.leftSection
        return if (context.viewShelvesTabs.selectedTabPosition == 0) project.leftSection else project.rightSection
    }

    private fun updateProject(view: View): Boolean {
        if(updatingUi) return false
        val context = binding ?: return false;

        val appState: AppState = AppState.instance

        var section = getSelectedSection()

        val isSectionSelected = context.viewShelvesEnabled.isChecked
        appState.project.toggleSection(section, isSectionSelected)

        section.top = context.viewShelvesTop.isChecked
        section.bottom = context.viewShelvesBottom.isChecked
        section.back = context.viewShelvesBack.isChecked
        section.setWidth(context.viewShelvesWidth.parseValueMm(section.widthValue))
        section.radius = context.viewShelvesRadius.parseValueMm(section.radius)

        appState.updateAll();
        updateViews()

        return true
    }

    private fun updateViews() {
        val context = binding ?: return
        updatingUi = true
        val section = getSelectedSection()

        context.viewShelvesWidth.setValue(roundMeasure(section.widthValue))

        context.viewShelvesRadius.setValue(roundMeasure(section.radius))
        context.viewShelvesEnabled.isChecked = section.enabled
        context.viewShelvesBottom.isChecked = section.bottom
        context.viewShelvesTop.isChecked = section.top
        context.viewShelvesBack.isChecked = section.back
        updatingUi = false
    }
}
