/*
 * Edits the room dimensions, the two niche flags and the floor and wall colors held in the shared
 * AppState project. On view creation every control is filled from the project, with measures
 * passed through roundMeasure. Change listeners are attached only afterwards, so this initial fill
 * does not write back. Any edit to a size field or niche switch runs updateProject, which reads
 * all controls at once, stores them in the project and broadcasts ROOM_SIZE_CHANGED. The color
 * keys in the companion object are shared with the hosting container.
 */
package com.brinerex.fragments.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.databinding.FragmentRoomSettingsBinding
import com.brinerex.fragments.FragmentWithEditor
import com.brinerex.utils.roundMeasure
import com.brinerex.viewer.Actions
import unnamed.ChangeColorClickListener

/**
 * Редактор комнаты.
 * Задает размеры стен.
 */
class RoomSettingsFragment : FragmentWithEditor(), CompoundButton.OnCheckedChangeListener {

    /**
     * Null until onCreateView binds the layout; every reader checks it and bails out when it is
     * missing.
     */
    private var binding: FragmentRoomSettingsBinding? = null
    private val appState: AppState = AppState.instance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_room_settings, container, false)
        binding = FragmentRoomSettingsBinding.bind(rootView)

        val viewBinding = binding ?: return null
        val project = appState.project

        viewBinding.viewRoomHeight.setValue(roundMeasure(project.height))
        viewBinding.viewRoomLength.setValue(roundMeasure(project.length))
        viewBinding.viewRoomLeftWall.setValue(roundMeasure(project.leftWall))
        viewBinding.viewRoomRightWall.setValue(roundMeasure(project.rightWall))
        viewBinding.viewRoomLeftNiche.isChecked = project.leftNiche
        viewBinding.viewRoomRightNiche.isChecked = project.rightNiche

        val floorColor = project.floorColor
        viewBinding.viewRoomFloorColorChooser.setItemColor(floorColor)
        val wallColor = project.wallColor
        viewBinding.viewRoomWallColorChooser.setItemColor(wallColor)

        viewBinding.viewRoomFloorColorChooser.setOnClickListener(ChangeColorClickListener(this, 0))
        viewBinding.viewRoomWallColorChooser.setOnClickListener(ChangeColorClickListener(this, 1))

        viewBinding.viewRoomHeight.onValueChangeListener = ::updateProject
        viewBinding.viewRoomLength.onValueChangeListener = ::updateProject
        viewBinding.viewRoomLeftWall.onValueChangeListener = ::updateProject
        viewBinding.viewRoomRightWall.onValueChangeListener = ::updateProject

        viewBinding.viewRoomLeftNiche.setOnCheckedChangeListener(this)
        viewBinding.viewRoomRightNiche.setOnCheckedChangeListener(this)

        return viewBinding.root
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateProject(buttonView)
    }

    /**
     * Rereads every control no matter which one changed, so the view argument is unused. Each size
     * is parsed with the current project value passed in. Returns false only when there is no
     * binding.
     */
    private fun updateProject(view: View): Boolean {
        val viewBinding = binding ?: return false
        val project = appState.project

        project.leftNiche = viewBinding.viewRoomLeftNiche.isChecked   // левая ниша
        project.rightNiche = viewBinding.viewRoomRightNiche.isChecked   // правая ниша

        project.leftWall = viewBinding.viewRoomLeftWall.parseValueMm(project.leftWall)  // левая стена
        project.rightWall = viewBinding.viewRoomRightWall.parseValueMm(project.rightWall)  // правая стена

        // Height and length are both parsed before either is stored.
        val roomHeight = viewBinding.viewRoomHeight.parseValueMm(appState.project.height)
        val roomLength = viewBinding.viewRoomLength.parseValueMm(appState.project.length)
        project.height = roomHeight
        project.length = roomLength

        // Listeners are notified once per edit, after all fields are stored, so they see the whole
        // room at once.
        appState.notifyListeners(Actions.ROOM_SIZE_CHANGED);
        return true
    }

    /**
     * Keys for the floor and wall colors; RoomSettingsContainer switches on them to choose
     * categories and color models.
     */
    companion object {
        const val FLOOR_COLOR_ARG = "floorColor"
        const val WALL_COLOR_ARG = "wallColor"
    }
}
