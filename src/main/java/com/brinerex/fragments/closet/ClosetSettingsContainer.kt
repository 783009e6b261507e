package com.brinerex.fragments.closet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brinerex.R
import com.brinerex.data.model.ItemColorModel
import com.brinerex.fragments.colorChooser.ColorContainerFragment
import com.brinerex.model.ColorCategory

class ClosetSettingsContainer : ColorContainerFragment() {
    override fun setupTitle() {
        toolbar.setTitle(R.string.closet_colors_label)
    }

    override fun createColorModel(colorKey: String): ItemColorModel {
        val project = appState.project
        // "corp" and "back" return the project's own color models. Any other key gets a new
        // model not held by the project.
        return when (colorKey) {
            "corp" -> project.corpColor
            "back" -> project.backColor
            else -> ItemColorModel()
        }
    }

    override fun getCategories(colorKey: String): Array<ColorCategory> {
        // Every key gets the same two categories.
        return listOf("corp", "simple").toCategories()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.settings_fragment, ClosetSettingsFragment(), null)
        transaction.commit()
        return view
    }
}
