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
    // Inflating with a root attaches the layout and returns that root, so view is this row. The
    // lookups search its whole subtree.
    val view = inflater.inflate(R.layout.view_shelves_info_row, this)

    this.shelvesCountText = view.findViewById(R.id.shelvesCountText)
    this.shelfWidthText = view.findViewById(R.id.shelfWidthText)
    this.shelfDepthText = view.findViewById(R.id.shelfDepthText)
    this.shelfHeightText = view.findViewById(R.id.shelfHeightText)
    this.priceText = view.findViewById(R.id.priceText)
    this.totalText = view.findViewById(R.id.totalText)

    // Because view is this row, these become the row's own params inside its TableLayout.
    view.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
    gravity = Gravity.CENTER_VERTICAL
  }
}
