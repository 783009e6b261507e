/*
 * A titled number field with minus and plus buttons. The title, starting value and step unit come
 * from XML attributes. Button clicks and the edit text's focus and editor actions go to separate
 * listener objects that are given this view. setValue clamps to minValue..maxValue and rewrites
 * the text, while parseValue and parseValueMm read the typed text back and fall back to a default.
 */
package com.brinerex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.brinerex.R
import com.brinerex.analytics.LogHelper
import com.brinerex.databinding.ViewNumericStepperLayoutBinding
import com.brinerex.utils.isMetric

import com.brinerex.fragments.EditorActionListener
import com.brinerex.fragments.EditorFocusListener
import unnamed.StepperClickListener

class NumericStepperView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val binding: ViewNumericStepperLayoutBinding
  var onValueChangeListener: ((View) -> Boolean)? = null

  var value: Float
    private set
  var unit: Float
  var minValue: Float = -Float.MAX_VALUE
  var maxValue: Float = Float.MAX_VALUE

  init {
    // A parent's save pass skips this view and its children, so the typed text is not restored
    // after recreation.
    isSaveEnabled = false
    isSaveFromParentEnabled = false

    val ta = context.obtainStyledAttributes(attrs, R.styleable.NumericStepperView, 0, 0)
    val titleText = ta.getString(R.styleable.NumericStepperView_numericStepperTitleText)
    this.value = ta.getFloat(R.styleable.NumericStepperView_numericStepperValue, 0f)
    // The step unit defaults to 50 when isMetric is true, else 1.
    this.unit = ta.getFloat(R.styleable.NumericStepperView_numericStepperUnit, if (isMetric) 50f else 1f)
    ta.recycle()

    // TODO: can we extend/do ConstrainLayout, and set custom binding from view_numeric_stepper_layout.xml
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.view_numeric_stepper_layout, this, false)
    addView(view)
    binding = ViewNumericStepperLayoutBinding.bind(view)

    setTitleText(titleText)

    binding.minusButton.setOnClickListener(StepperClickListener(this, UPDATE_DECREASE))
    binding.plusButton.setOnClickListener(StepperClickListener(this, UPDATE_INCREASE))

    binding.valueEditText.onFocusChangeListener = EditorFocusListener(binding, context, this)
    binding.valueEditText.setOnEditorActionListener(EditorActionListener(this, binding))

    // The starting attribute value is shown without clamping, and Float.toString gives text such
    // as 50.0.
    binding.valueEditText.setText(this.value.toString())
  }

  /** measurement-system independent so we could make math in millimeters */
  fun parseValueMm(default: Float): Float {
    if (!binding.valueEditText.text.isNullOrEmpty()) {
      try {
        val parsed = binding.valueEditText.text.toString().toFloat()
        // A literal NaN parses without error, so it is caught here and the default is returned.
        if (parsed.isNaN()) {
          return default
        }
        if (isMetric) {
          return parsed
        } else {
          // Imperial text is in inches, so 2 becomes 50.8 mm; a default is returned unconverted.
          return parsed * MILLIMETER_INCH
        }
      } catch (e: NumberFormatException) {
        // Text that is not a number is logged and then falls through to the default.
        LogHelper.getLogger().recordException(e)
      }
      return default
    } else {
      return default
    }
  }

  fun parseValue(default: Float): Float {
    if (!binding.valueEditText.text.isNullOrEmpty()) {
      try {
        val parsed = binding.valueEditText.text.toString().toFloat()
        if (parsed.isNaN()) {
          return default
        }
        return parsed
      } catch (e: NumberFormatException) {
        LogHelper.getLogger().recordException(e)
      }
      return default
    } else {
      return default
    }
  }

  fun setValue(value: Float) {
    this.value = value
    // Min is applied before max, so if minValue is above maxValue the result is maxValue.
    if (this.value < minValue) this.value = minValue
    if (this.value > maxValue) this.value = maxValue
    binding.valueEditText.setText(this.value.toString())
  }

  fun setTitleText(title: String?) {
    binding.infoText.text = title
  }

  companion object {
    const val UPDATE_DECREASE = 0
    const val UPDATE_INCREASE = 1
    private const val MILLIMETER_INCH = 25.4f
  }
}
