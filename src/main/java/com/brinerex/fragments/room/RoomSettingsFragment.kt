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

    private var binding: FragmentRoomSettingsBinding? = null
    private val appState: AppState = AppState.instance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_room_settings, container, false)
        binding = FragmentRoomSettingsBinding.bind(rootView)

        val context = binding ?: return null
        val project = appState.project

        context.viewRoomHeight.setValue(roundMeasure(project.height))
        context.viewRoomLength.setValue(roundMeasure(project.length))
        context.viewRoomLeftWall.setValue(roundMeasure(project.leftWall))
        context.viewRoomRightWall.setValue(roundMeasure(project.rightWall))
        context.viewRoomLeftNiche.isChecked = project.leftNiche
        context.viewRoomRightNiche.isChecked = project.rightNiche

        val floorColor = project.floorColor
        context.viewRoomFloorColorChooser.setItemColor(floorColor)
        val wallColor = project.wallColor
        context.viewRoomWallColorChooser.setItemColor(wallColor)

        context.viewRoomFloorColorChooser.setOnClickListener(ChangeColorClickListener(this, 0))
        context.viewRoomWallColorChooser.setOnClickListener(ChangeColorClickListener(this, 1))

        context.viewRoomHeight.onValueChangeListener = ::updateProject
        context.viewRoomLength.onValueChangeListener = ::updateProject
        context.viewRoomLeftWall.onValueChangeListener = ::updateProject
        context.viewRoomRightWall.onValueChangeListener = ::updateProject

        context.viewRoomLeftNiche.setOnCheckedChangeListener(this)
        context.viewRoomRightNiche.setOnCheckedChangeListener(this)

        return context.root
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateProject(buttonView)
    }

    private fun updateProject(view: View): Boolean {
        val context = binding ?: return false
        val project = appState.project

        project.leftNiche = context.viewRoomLeftNiche.isChecked   // левая ниша
        project.rightNiche = context.viewRoomRightNiche.isChecked   // правая ниша

        project.leftWall = context.viewRoomLeftWall.parseValueMm(project.leftWall)  // левая стена
        project.rightWall = context.viewRoomRightWall.parseValueMm(project.rightWall)  // правая стена

        val roomHeight = context.viewRoomHeight.parseValueMm(appState.project.height)
        val roomLength = context.viewRoomLength.parseValueMm(appState.project.length)
        project.height = roomHeight
        project.length = roomLength

        appState.notifyListeners(Actions.ROOM_SIZE_CHANGED);
        return true
    }

    companion object {
        const val FLOOR_COLOR_ARG = "floorColor"
        const val WALL_COLOR_ARG = "wallColor"
    }
}
