/*
 * Shows a toolbar titled with the module settings string and fills the settings slot of its
 * inherited view with a ModuleSettingsFragment.
 */
package com.brinerex.fragments.moduleSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinerex.R
import com.brinerex.fragments.colorChooser.ColorContainerFragment

/**
 * Panel for the selected module, opened by the settings button (MainActivityClickListener kind 1).
 */
class ModuleSettingsContainer : ColorContainerFragment() {

    override fun setupTitle() {
        toolbar.setTitle(R.string.module_settings_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Runs after super.onCreateView has built the view. replace swaps out any fragment already
        // in the slot, so repeated runs leave only one settings fragment there.
        childFragmentManager.beginTransaction()
            .replace(R.id.settings_fragment, ModuleSettingsFragment())
            .commit()

        return view
    }

}
