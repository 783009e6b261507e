/*
 * Lets the user pick an integer between a minimum and a maximum with a seek bar in a dialog. The
 * range and starting value are read from the XML attributes, opening the dialog copies the stored
 * value into a pending value, and dragging changes only that pending value and its label.
 * Confirming passes it through the change listener to setValue, which clamps, persists and
 * notifies.
 */
package com.brinerex.dialogs

import android.content.Context
import android.content.res.TypedArray
import android.preference.DialogPreference
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.brinerex.R

class SliderPreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs) {

    private var value: Int
    private var pendingValue: Int = 0
    private val maxValue: Int
    private val minValue: Int

    init {
        dialogLayoutResource = R.layout.dialog_slider_preference
        value = attrs.getAttributeIntValue(androidNamespace, "defaultValue", 50)
        maxValue = attrs.getAttributeIntValue(androidNamespace, "max", 100)
        minValue = attrs.getAttributeIntValue(androidNamespace, "min", 0)
    }

    fun getMinValue(): Int {
        return minValue
    }

    protected fun setPendingValue(pending: Int) {
        pendingValue = pending
    }

    protected fun getPendingValue(): Int {
        return pendingValue
    }

    fun setValue(newValue: Int) {
        // Clamps into the range, so with min 10 and max 100 an input of 150 becomes 100.
        val validatedNewValue: Int = Math.max(minValue, Math.min(newValue, maxValue))

        // The value is persisted even when it equals the current one; notifyChanged runs only when
        // the value really changes.
        if (shouldPersist()) {
            persistInt(validatedNewValue)
        }

        if (validatedNewValue != value) {
            value = validatedNewValue
            notifyChanged()
        }
    }

    override fun onCreateDialogView(): View {
        val view: View = super.onCreateDialogView()
        pendingValue = value

        val seekbar: SeekBar = view.findViewById<View>(R.id.slider_preference_seekbar) as SeekBar
        val valueText: TextView = view.findViewById<View>(R.id.slider_preference_value) as TextView
        // Seek bar progress starts at zero, so the range is shifted by minValue: min 10, max 100
        // gives max 90, and value 30 gives progress 20.
        seekbar.max = maxValue - minValue
        seekbar.progress = value - minValue
        valueText.setText(value.toString())

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the pending value, not progress set from code.
                if (fromUser) {
                    setPendingValue(progress + getMinValue())
                    valueText.setText(getPendingValue().toString())
                }
            }
        })

        return view
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Cancelling or a listener veto discards the pending value.
        if (positiveResult && callChangeListener(pendingValue)) {
            setValue(pendingValue)
        }
        super.onDialogClosed(positiveResult)
    }

    override fun onGetDefaultValue(array: TypedArray, index: Int): Any {
        return array.getInt(index, minValue)
    }

    override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
        super.onSetInitialValue(restorePersistedValue, defaultValue)
        // Without persistence the restore path passes 0, which setValue clamps up to minValue.
        setValue(if (restorePersistedValue) (if (shouldPersist()) getPersistedInt(value) else 0) else defaultValue as Int)
    }

    companion object {
        private val androidNamespace: String = "http://schemas.android.com/apk/res/android"
    }
}
