/*
 * Sorts clicks by the gap since the last one; the first click of any pair still fires
 * onSingleClick.
 */
package com.brinerex.widgets

import android.view.View

abstract class DoubleClickListener : View.OnClickListener {
  private var lastClickTime: Long = 0

  abstract fun onSingleClick(view: View?)
  abstract fun onDoubleClick(view: View?)

  override fun onClick(view: View) {
    val clickTime = System.currentTimeMillis()
    if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
      onDoubleClick(view)
      // The reset makes a third quick click count as single: clicks at 1000, 1200 and 1350 ms give
      // single, double, single.
      lastClickTime = 0
    } else {
      onSingleClick(view)
      lastClickTime = clickTime
    }
  }

  companion object {
    private const val DOUBLE_CLICK_TIME_DELTA: Long = 300 //milliseconds
  }
}
