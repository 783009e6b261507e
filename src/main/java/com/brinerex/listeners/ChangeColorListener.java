package com.brinerex.listeners;

import com.brinerex.data.model.ItemColorModel;

/**
 * Color key and color callbacks; pick and settings change each pass the affected model.
 */
public interface ChangeColorListener {
    void onColorKeySelected(String colorKey);
    void onColorPicked(ItemColorModel colorModel);
    void onColorSettingsChanged(ItemColorModel colorModel);
}
