package com.brinerex.listeners;

import com.brinerex.data.model.ItemColorModel;

/**
 * Name and color callbacks; pick and reset each pass the affected model.
 */
public interface ChangeColorListener {
    void onNameChanged(String name);
    void onColorPicked(ItemColorModel colorModel);
    void onColorReset(ItemColorModel colorModel);
}
