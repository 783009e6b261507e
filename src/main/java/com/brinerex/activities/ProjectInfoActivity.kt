/*
 * Builds a size and area report for the current project. The four side panels, the horizontal
 * shelves and the vertical width panels each fill their own table. fillSizeTable merges identical
 * pieces into one row with a count and shows a total for each table. Dimensions are held in
 * millimetres, and areas show as m² or ft² following isMetric.
 */
package com.brinerex.activities

import android.os.Bundle
import android.widget.TableLayout
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.utils.isMetric
import com.brinerex.utils.roundMeasure
import com.brinerex.utils.toDisplayUnits
import com.brinerex.viewer.modules.ShelfModule
import com.brinerex.widgets.ShelvesInfoRowView
import com.brinerex.widgets.TotalView

class ProjectInfoActivity : BaseActivity() {

    /**
     * The project is read once in onCreate, so the report does not follow later changes.
     */
    private val appState = AppState.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_project_info, null, false)

        setContentView(rootView)
        fixFitWindow(rootView)
        setupToolbar()

        supportActionBar?.title = getString(R.string.label_view_report)


        val project = appState.project

        // All four sides use the project's thickness as depth. Top and bottom pair width with
        // length, and left and right pair width with sideH.
        fillSizeTable(listOf(
                SizeInfo(project.topWidth, project.topLength, project.thickness, R.string.module_t_name),
                SizeInfo(project.bottomWidth, project.bottomLength, project.thickness, R.string.module_b_name),
                SizeInfo(project.leftWidth, project.sideH, project.thickness, R.string.module_l_name),
                SizeInfo(project.rightWidth, project.sideH, project.thickness, R.string.module_r_name)),
                R.id.sidesTableLayout, R.id.sidesTotalView)

        val modules = project.modules
        val shelves = modules.filterIsInstance<ShelfModule>()
        val horizontalShelves = shelves.filter { it.isHorizontal() }

        fillSizeTable(horizontalShelves.map {
            // A shelf's depth and length become the width and height that its area is computed
            // from, with breadth as depth. Type 1 is labelled as a countertop.
            SizeInfo(it.depth, it.length, it.breadth,
                    if (it.isVertical() || it.type == 1) R.string.countertop_module_name else R.string.shelf_module_name)
        }, R.id.shelvesTableLayout, R.id.shelvesTotalView)

        val widthPanelShelves = shelves.filter { it.isVertical() }

        fillSizeTable(widthPanelShelves.map {
            SizeInfo(it.depth, it.length, it.breadth, R.string.width_panel_module_name)
        }, R.id.widthPanelsTableLayout, R.id.widthPanelsTotalView)

    }

    private fun fillSizeTable(pieces: List<SizeInfo>, tableId: Int, totalId: Int) {
        val parent: TableLayout = findViewById<TableLayout>(tableId)!!
        // Clears old rows first, so filling a table again does not duplicate them.
        parent.removeAllViewsInLayout()

        // Grouping uses data-class equality over all four fields, in first-seen order. For
        // example, two 300×800×18 shelves become one row with count 2.
        val groupedPieces = pieces.groupBy { it }

        groupedPieces.forEach {
            val rowView = ShelvesInfoRowView(parent.context)
            val pieceInfo = it.key
            val groupedCount = it.value.size
            val width = pieceInfo.width
            val height = pieceInfo.height
            val depth = pieceInfo.depth
            rowView.setShelfName(getString(pieceInfo.nameRes))
            rowView.setShelfWidth(toDisplayUnits(width).roundMeasure)
            rowView.setShelfHeight(toDisplayUnits(height).roundMeasure)
            rowView.setShelfDepth(toDisplayUnits(depth).roundMeasure)
            rowView.setShelfNumber(groupedCount.toString())
            // The row total is one piece's area times the count.
            rowView.setShelfTotal(formatArea(computeArea(width, height) * groupedCount))
            parent.addView(rowView)
        }

        // Sums every piece on its own, so the total is unrounded. An empty list gives 0.
        val total = pieces.map { computeArea(it.width, it.height) }.sum()
        val totalView: TotalView = findViewById<TotalView>(totalId)!!
        totalView.setValue(formatArea(total))
    }

    /**
     * Inputs are in millimetres. For example, 600×1000 gives 0.6 m², or (23.62 × 39.37) / 144 ≈
     * 6.46 ft².
     */
    private fun computeArea(width: Float, height: Float): Float =
            if (isMetric) width * height / 1_000_000
            else (height / 25.4f) * (width / 25.4f) / 144


    private fun formatArea(area: Float): String =
            area.roundMeasure + " " +
                    if (isMetric) "m²" else "ft²"


    /**
     * The custom toString does not affect equals or hashCode, which groupBy relies on.
     */
    private data class SizeInfo(val width: Float, val height: Float, val depth: Float, val nameRes: Int) {
        override fun toString(): String = "SizeInfo(name=$nameRes, w=$width, h=$height, d=$depth)"
    }

}
