/*
 * A ViewPager that neither intercepts nor consumes touches, so swiping never turns pages, while
 * child views still receive touch events.
 */
package com.brinerex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return false
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return false
  }
}
