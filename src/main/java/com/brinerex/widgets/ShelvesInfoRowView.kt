/*
 * One table row of shelf figures. Six text cells are found once in the inflated layout, and each
 * setter writes a string into one cell.
 */
package com.brinerex.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TableRow
import android.widget.TextView

import com.brinerex.R

class ShelvesInfoRowView(context: Context) : TableRow(context) {
  val shelvesCountText: TextView
  val shelfWidthText: TextView
  val shelfDepthText: TextView
  val shelfHeightText: TextView
  val priceText: TextView
  val totalText: TextView

  init {
    // TODO: can we use ViewShelvesInfoRowBinding.inflate(inflater, this) with custom Views?
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // inflate with a root attaches the layout and returns that root, so view is this row and the
    // lookups search its new children.
    val view = inflater.inflate(R.layout.view_shelves_info_row, this)

    // Each !! throws at construction if the layout lacks that id.
    this.shelvesCountText = view.findViewById<TextView>(R.id.shelvesCountText)!!
    this.shelfWidthText = view.findViewById<TextView>(R.id.shelfWidthText)!!
    this.shelfDepthText = view.findViewById<TextView>(R.id.shelfDepthText)!!
    this.shelfHeightText = view.findViewById<TextView>(R.id.shelfHeightText)!!
    this.priceText = view.findViewById<TextView>(R.id.priceText)!!
    this.totalText = view.findViewById<TextView>(R.id.totalText)!!

    // Because view is this row, this sets the row's own params to match its parent on both axes.
    view.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
    gravity = Gravity.CENTER_VERTICAL
  }

  // The row reads: name (in the priceText column), width, length, thickness, count, area.
  fun setShelfName(name: String) {
    priceText.text = name
  }

  fun setShelfWidth(width: String) {
    shelfWidthText.text = width
  }

  fun setShelfHeight(height: String) {
    shelfHeightText.text = height
  }

  fun setShelfDepth(depth: String) {
    shelfDepthText.text = depth
  }

  fun setShelfNumber(number: String) {
    shelvesCountText.text = number
  }

  fun setShelfTotal(total: String) {
    totalText.text = total
  }
}
