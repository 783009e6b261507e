/*
 * Edits an ItemColorModel through a color picker and numeric steppers for scale, rotation, offsets
 * and red, green and blue. bindModel loads colorModel into the views. Each stepper or picker
 * change then runs updateColorSettings, which builds a new model from the view values, keeps the
 * picker and RGB steppers in step, and passes the model to the parent fragment's
 * onColorSettingsChanged. colorModel and showAlphaSlider must be set before onCreateView to take
 * effect at creation. binding is null outside the view's lifetime.
 */
package com.brinerex.fragments.colorChooser

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brinerex.data.model.ItemColorModel
import com.brinerex.databinding.FragmentTextureSettingsBinding
import com.brinerex.fragments.FragmentWithEditor
import com.brinerex.listeners.ColorChooserListener
import com.brinerex.utils.parseTextFloat
import com.brinerex.utils.setVisible
import com.brinerex.widgets.ColorPickerView

class ColorSettingsFragment :
    FragmentWithEditor(),
    ColorPickerView.OnColorChangedListener
{
    //region Fields
    var showAlphaSlider = false
    // Only read by bindModel; edits never write back here, since each change builds a new
    // ItemColorModel.
    var colorModel: ItemColorModel? = null
    private var binding: FragmentTextureSettingsBinding? = null
    //endregion

    //region Interface Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?)
    : View? {
        binding = FragmentTextureSettingsBinding.inflate(inflater, null, false)

        binding?.run {
            scale.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            scale.unit = 0.5f
            offsetX.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            offsetY.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            rotation.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            red.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            green.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            blue.onValueChangeListener = this@ColorSettingsFragment::updateColorSettings
            // Offsets and rotation step by 5 and scale by 0.5, while the RGB steppers step by 10
            // within 0 to 255.
            for (numericStepperView in listOf(offsetX, offsetY, rotation))
                numericStepperView.unit = 5f
            for (numericStepperView in listOf(red, green, blue)) {
                numericStepperView.minValue = 0f
                numericStepperView.maxValue = 255f
                numericStepperView.unit = 10f
            }
            colorPicker.isAlphaSliderVisible = showAlphaSlider
            colorPicker.setOnColorChangedListener(this@ColorSettingsFragment)

            // Runs after the ranges are set, and shows colorModel only if it was assigned before
            // the view was created.
            bindModel()
            return root
        }

        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes later picker or stepper callbacks return early instead of
        // touching released views.
        binding = null
    }
    //endregion

    //region Methods
    private fun updateSliders(argb: Int) {
        if (binding == null) return
        binding?.run {
            // Only the RGB channels reach the steppers and alpha is dropped, so 0x80FF4000 gives
            // 255, 64 and 0.
            red.setValue(Color.red(argb).toFloat())
            green.setValue(Color.green(argb).toFloat())
            blue.setValue(Color.blue(argb).toFloat())
        }
    }

    // The view argument picks the source of truth: the picker's color when it is the picker,
    // otherwise the RGB steppers.
    private fun updateColorSettings(view: View): Boolean {
        binding.let {
            if (it == null) return false
            it.run {
                // Create the colorModel from the current values
                val itemColorModel = ItemColorModel()
                // Both axes take the single scale stepper, and an unparsable field falls back to
                // 1.
                itemColorModel.scaleY = scale.binding?.valueEditText?.parseTextFloat(1f) ?: 1f
                itemColorModel.scaleX = scale.binding?.valueEditText?.parseTextFloat(1f) ?: 1f
                // The stepper shows degrees but the model stores radians, so 90 becomes about
                // 1.5708.
                itemColorModel.rotation = Math.toRadians(
                    (rotation.binding?.valueEditText?.parseTextFloat(0f) ?: 0f).toDouble()
                ).toFloat()
                // Offsets are shown as percent, so 25 becomes 0.25.
                itemColorModel.offsetX = (offsetX.binding?.valueEditText?.parseTextFloat(0f) ?: 0f) / 100
                itemColorModel.offsetY = (offsetY.binding?.valueEditText?.parseTextFloat(0f) ?: 0f) / 100
                val argb = colorPicker.color

                if (view === colorPicker) {
                    itemColorModel.setARGB(argb)
                    updateSliders(argb)
                } else {
                    // The steppers carry no alpha, so the picker's alpha is kept, and an
                    // unparsable channel defaults to 255.
                    val a = Color.alpha(argb)
                    val r = (red.binding?.valueEditText?.parseTextFloat(255f) ?: 255f).toInt()
                    val g = (green.binding?.valueEditText?.parseTextFloat(255f) ?: 255f).toInt()
                    val b = (blue.binding?.valueEditText?.parseTextFloat(255f) ?: 255f).toInt()
                    val sliderArgb = Color.argb(a, r, g, b)
                    itemColorModel.setARGB(sliderArgb)
                    colorPicker.setColor(sliderArgb)
                }

                (parentFragment as ColorChooserListener?)?.onColorSettingsChanged(itemColorModel)
                // false is returned only when there is no view, and true once the parent has been
                // notified.
                return true
            }
        }
    }

    fun setAlphaSliderVisible(visible: Boolean) {
        // Stored so a view created later also picks up the setting.
        showAlphaSlider = visible
        binding?.colorPicker?.isAlphaSliderVisible = visible
    }

    fun bindModel() {
        binding?.run {
            colorModel?.let {
                textureLayout.setVisible(it.isTexture)
                // Opacity scaled to 0 to 255 fills the top byte, so 0.5 gives 127, and 0x7F000000
                // is ORed with color.
                val alphaInt = (it.opacity * 255).toInt()
                colorPicker.setColor(alphaInt shl 24 or it.color)
                scale.setValue(it.scale)
                // Reverses updateColorSettings, turning radians to degrees and fractions to
                // percent.
                rotation.setValue(Math.toDegrees(it.rotation.toDouble()).toFloat())
                offsetX.setValue(it.offsetX * 100)
                offsetY.setValue(it.offsetY * 100)
                updateSliders(it.color)
            }
        }
    }
    //endregion

    //region OnColorChangeListener Methods
    override fun onColorChanged() {
        // Picker changes that arrive after the view is destroyed are ignored.
        if (binding == null) return
        // The picker is passed as the view so updateColorSettings takes the picker branch.
        updateColorSettings(binding!!.colorPicker)
    }
    //endregion
}
