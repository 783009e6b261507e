/*
 * A grid list whose column count follows its width. columnWidth comes from the android:columnWidth
 * attribute, and each measure pass sets the grid manager's span count to the number of columns
 * that fit.
 */
package com.brinerex.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class AutoFitRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
  private var columnWidth = -1
  private lateinit var manager: GridLayoutManager

  init {
    val attrsArray = intArrayOf(android.R.attr.columnWidth)
    val ta = context.obtainStyledAttributes(attrs, attrsArray)
    columnWidth = ta.getDimensionPixelSize(0, -1)
    ta.recycle()
    manager = GridLayoutManager(context, 1)
    layoutManager = manager
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    super.onMeasure(widthSpec, heightSpec)
    if (columnWidth > 0) {
      // For example, 1080 px over 300 gives 3, and a width narrower than one column still gives 1.
      val spanCount = max(1, measuredWidth / columnWidth)
      manager.spanCount = spanCount
    }
  }
}
