package com.brinerex.helpers

import com.brinerex.AppState
import com.brinerex.listeners.StateChangedListener
import com.brinerex.viewer.Actions

import javax.inject.Singleton

@Singleton
class HistoryHelper: StateChangedListener {
    private val history = mutableListOf<String>()

    private val appState = AppState.instance

    private val gsonHelper = GsonHelper.instance

    init {
        appState.addListener(this)
    }

    // Snapshots the project after the listed actions (by enum position); action 1 starts a fresh history
    override fun onStateChanged(action: Actions) {
        // Matches on enum position, not name, so reordering Actions changes which actions take a
        // snapshot.
        when(action.ordinal){
            1->{
                history.clear()
                if(history.size > 10) history.removeAt(0)
                history.add(gsonHelper.toJson(appState.project))
            }
            4, 5, 13, 14, 16->{
                // Caps history at 11 snapshots: at 11 the oldest is dropped, leaving 10, then the
                // new one makes 11 again.
                if(history.size > 10) history.removeAt(0)
                history.add(gsonHelper.toJson(appState.project))
            }
        }
    }
}
