/*
 * Preference that shows the dialog_licenses layout with only an OK button; setting the negative
 * text to null leaves no cancel button.
 */
package com.brinerex.dialogs

import android.content.Context
import android.util.AttributeSet
import android.preference.DialogPreference
import com.brinerex.R

class LicensesDialogPreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs) {
    init {
        dialogLayoutResource = R.layout.dialog_licenses
        positiveButtonText = context.getString(android.R.string.ok)
        negativeButtonText = null
    }
}
