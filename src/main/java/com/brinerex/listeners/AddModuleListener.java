package com.brinerex.listeners;

import android.view.View;

/**
 * Also receives drag events. Items are passed untyped as Object.
 */
public interface AddModuleListener extends View.OnDragListener {

    void onItemDragStarted(Object item);

    void onItemTapped(Object item);
}
