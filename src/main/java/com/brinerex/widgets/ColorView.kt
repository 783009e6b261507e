/*
 * A labelled colour swatch. The label comes from the colorViewNameText attribute at construction,
 * and setItemColor hands the model to the binding's colour image.
 */
package com.brinerex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.brinerex.R
import com.brinerex.data.model.ItemColorModel
import com.brinerex.databinding.ViewColorBinding
import com.brinerex.utils.bindColor

class ColorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val binding: ViewColorBinding

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.ColorView, 0, 0)
    val textString = ta.getString(R.styleable.ColorView_colorViewNameText)
    // The string is read before recycle, because the typed array must not be used afterwards.
    ta.recycle()

    // TODO: can we use ViewColorBinding.inflate(inflater, this) with custom Views?
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Passing this with attachToRoot false builds the layout's params for this LinearLayout before
    // addView.
    val view = inflater.inflate(R.layout.view_color, this, false)
    addView(view)
    binding = ViewColorBinding.bind(view)

    binding.colorNameText.text = textString
  }

  fun setItemColor(color: ItemColorModel) {
    binding.colorImage.bindColor(color)
  }
}
