/*
 * Shows one total string, set by setValue, in the totalValueText view of its inflated layout.
 */
package com.brinerex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.brinerex.R

class TotalView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  private val valueText: TextView

  init {
    // TODO: can we use ViewTotalBinding.inflate(inflater, this)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With this as the root, the layout is attached at once and the returned view is this view
    // itself.
    val view = inflater.inflate(R.layout.view_total, this)
    this.valueText = view.findViewById<TextView>(R.id.totalValueText)!!
  }

  fun setValue(value: String) {
    this.valueText.text = value
  }

}
