/*
 * Hosts the room settings editor inside the shared color-chooser container and tells that
 * container which color categories and which project color model belong to each color key. The
 * parent builds its view first, then a RoomSettingsFragment is placed into the settings slot. The
 * floor and wall keys map to the project's floorColor and wallColor.
 */
package com.brinerex.fragments.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinerex.R
import com.brinerex.data.model.ItemColorModel
import com.brinerex.fragments.colorChooser.ColorContainerFragment
import com.brinerex.model.ColorCategory

class RoomSettingsContainer : ColorContainerFragment() {
    
    override fun setupTitle() {
        toolbar.setTitle(R.string.title_edit_room)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The settings_fragment slot exists only after the parent view is built, so this must
        // follow super.onCreateView; replace keeps a single editor in the slot.
        childFragmentManager.beginTransaction()
            .replace(R.id.settings_fragment, RoomSettingsFragment())
            .commit()

        return view;
    }

    /**
     * Keys other than the floor and wall keys fall back to the parent's categories.
     */
    override fun getCategories(colorKey: String): Array<ColorCategory> {
        return when (colorKey) {
            RoomSettingsFragment.FLOOR_COLOR_ARG -> listOf("floor", "simple").toCategories()
            RoomSettingsFragment.WALL_COLOR_ARG -> listOf("wall", "simple").toCategories()
            else -> super.getCategories(colorKey)
        }
    }

    /**
     * Floor and wall keys return the models held by the project; any other key gets a fresh
     * ItemColorModel that is not linked to the project.
     */
    override fun createColorModel(colorKey: String): ItemColorModel  {
        return when (colorKey) {
            RoomSettingsFragment.FLOOR_COLOR_ARG -> appState.project.floorColor
            RoomSettingsFragment.WALL_COLOR_ARG -> appState.project.wallColor
            else -> ItemColorModel()
        }
    }

}
