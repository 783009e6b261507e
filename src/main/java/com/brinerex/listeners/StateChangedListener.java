/*
 * Callback that receives an Actions value when the state changes.
 */
package com.brinerex.listeners;

import com.brinerex.viewer.Actions;

public interface StateChangedListener {
    void onStateChanged(Actions actions);
}
