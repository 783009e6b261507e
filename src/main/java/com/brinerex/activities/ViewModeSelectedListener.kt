/*
 * Selection listener that copies the chosen position into AppState.tabIndex and broadcasts
 * VIEW_MODE_CHANGED. It does neither when that position is already selected.
 */
package com.brinerex.activities

import android.view.View
import android.widget.AdapterView
import com.brinerex.AppState
import com.brinerex.viewer.Actions

class ViewModeSelectedListener : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val state = AppState.instance
        if (state.tabIndex == position) {
            // mode already selected
            return
        }
        state.tabIndex = position
        state.notifyListeners(Actions.VIEW_MODE_CHANGED)
    }

    /**
     * A cleared selection leaves tabIndex unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
