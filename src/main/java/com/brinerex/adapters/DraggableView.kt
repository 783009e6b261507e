package com.brinerex.adapters

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brinerex.R
import com.brinerex.listeners.AddModuleListener
import kotlin.math.abs

/**
 * A holder that is its image view's own touch and click listener. A swipe toward the layout's
 * start edge starts a drag, and a tap without movement reports the item.
 */
open class DraggableView(view: View): RecyclerView.ViewHolder(view), View.OnTouchListener, View.OnClickListener {

    var item: Any? = null
    val imageView: ImageView = view.findViewById<ImageView>(R.id.image_view)!!

    private var downX = 0f
    private var dragging = false
    private var moved = false

    var listener: AddModuleListener? = null

    override fun onClick(view: View) {
        // moved is set by onTouch, so a tap that drifted more than 10 px is not reported.
        if(!moved && listener != null) {
            listener?.onItemTapped(item)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN lets the view keep its normal click handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            moved = false
            dragging = false
            downX = event.x
            return false
        } else if (!dragging) {
            val dx = downX - event.x

            // Over 10 px of horizontal travel counts as moved, which suppresses the onClick
            // report.
            if(abs(dx) > 10) {
                moved = true
            }

            // A drag starts only on a swipe toward the layout's start edge
            val rtl = (itemView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
            val towardStart = if (dx > 0) {
                !rtl
            } else {
                rtl
            }

            // In LTR, going down at x=200 and moving to x=140 gives dx=60, which starts the drag.
            // Once a drag starts, every later event is consumed.
            if (event.action == MotionEvent.ACTION_MOVE && towardStart && abs(dx) > 50) {
                if (!dragging) {
                    dragging = true
                    imageView.startDragAndDrop(null, createDragShadowBuilder(), null, 0)
                    listener?.onItemDragStarted(item)
                }

                return true
            }

            return false
        }

        return true
    }

    /**
     * The default shadow is 1x1 with its touch point at 0,0, so it is effectively invisible.
     */
    open fun createDragShadowBuilder(): View.DragShadowBuilder {
        return object: View.DragShadowBuilder() {
            override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
                outShadowSize?.set(1, 1)
                outShadowTouchPoint?.set(0, 0)
            }
        }
    }
}
