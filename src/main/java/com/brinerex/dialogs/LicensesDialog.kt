/*
 * Preference dialog fragment whose closing, confirmed or cancelled, triggers no action.
 */
package com.brinerex.dialogs

import androidx.preference.PreferenceDialogFragmentCompat

class LicensesDialog : PreferenceDialogFragmentCompat() {

    override fun onDialogClosed(positiveResult: Boolean) {}

}
