/*
 * Tapping the door color swatch passes the key "panels" to the parent fragment's
 * ChangeColorListener through onColorKeySelected.
 */
package com.brinerex.fragments.door;

import android.view.View;

class PanelsClickListener implements View.OnClickListener {

	public final DoorSettingsFragment fragment;

	public PanelsClickListener(DoorSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.colorChangeListener.onColorKeySelected("panels");
	}
}
