package com.brinerex.listeners;

import android.view.View;

/**
 * Also receives drag events. Modules are passed untyped as Object.
 */
public interface AddModuleListener extends View.OnDragListener {

    void onModuleAdded(Object module);

    void onModuleRemoved(Object module);
}
