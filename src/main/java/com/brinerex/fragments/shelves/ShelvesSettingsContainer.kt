/*
 * Hosts the shelves settings editor in the shared color-chooser container. After the parent builds
 * its view, a ShelvesSettingsFragment is placed into the settings slot, and the toolbar title is
 * set for shelf editing.
 */
package com.brinerex.fragments.shelves

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinerex.R
import com.brinerex.fragments.colorChooser.ColorContainerFragment

class ShelvesSettingsContainer : ColorContainerFragment() {
    
    override fun setupTitle() {
        toolbar.setTitle(R.string.title_edit_shelves)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        childFragmentManager.beginTransaction()
            .replace(R.id.settings_fragment, ShelvesSettingsFragment())
            .commit()

        return view;
    }

}
