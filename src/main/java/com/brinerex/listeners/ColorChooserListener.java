package com.brinerex.listeners;

import com.brinerex.data.model.ItemColorModel;

/**
 * Both selection and a settings change hand back the color model concerned.
 */
public interface ColorChooserListener {
    void onColorSelected(ItemColorModel colorModel);
    void onColorSettingsChanged(ItemColorModel colorModel);
}
