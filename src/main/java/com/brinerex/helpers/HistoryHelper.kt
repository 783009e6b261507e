package com.brinerex.helpers

import com.brinerex.AppState
import com.brinerex.listeners.StateChangedListener
import com.brinerex.model.Project
import com.brinerex.viewer.Actions

import javax.inject.Singleton

@Singleton
class HistoryHelper: StateChangedListener {
    private val history = mutableListOf<String>()

    private val appState = AppState.instance

    private val gsonHelper = GsonHelper.INSTANCE

    init {
        appState.addListener(this)
    }

    // Snapshots the project after the listed actions; PROJECT_LOADED starts a fresh history
    override fun onStateChanged(action: Actions) {
        when(action){
            Actions.PROJECT_LOADED->{
                history.clear()
                if(history.size > 10) history.removeAt(0)
                history.add(gsonHelper.toJson(appState.project))
            }
            Actions.ROOM_SIZE_CHANGED, Actions.CLOSET_SIZE_CHANGED, Actions.MODULE_SIZE_CHANGED, Actions.MODULE_MOVED,
            Actions.MODULE_DELETED, Actions.MODULE_ADDED, Actions.UPDATE_HISTORY->{
                // Caps history at 11 snapshots: at 11 the oldest is dropped, leaving 10, then the
                // new one makes 11 again.
                if(history.size > 10) history.removeAt(0)
                history.add(gsonHelper.toJson(appState.project))
            }
            else->{}
        }
    }

    // Drops the current snapshot and restores the one before it. UPDATE_ALL is not recorded, so
    // the restore adds no snapshot of its own. Open panels are closed, as they show the undone values.
    fun previousState() {
        if (history.size < 2) return
        history.removeAt(history.size - 1)
        appState.project = gsonHelper.gson.fromJson(history.last(), Project::class.java)
        appState.setSelectedObject(null)
        appState.updateAll()
        appState.notifyListeners(Actions.CLOSE_PANEL)
    }
}
