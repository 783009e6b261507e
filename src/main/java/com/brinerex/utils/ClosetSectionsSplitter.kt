/*
 * Cuts the closet's inner area into free rectangles using each module in turn. A module whose
 * middle point lies in a section replaces that section with the two pieces on either side of it,
 * so module order decides which section each later module falls into.
 */
package com.brinerex.utils

import com.badlogic.gdx.math.Rectangle
import com.brinerex.AppState

object ClosetSectionsSplitter
{
	class Section(val top: Float, val left: Float, val right: Float, val bottom: Float)
	{
		/**
		 * libGDX rectangles take bottom-left x, y, width and height; e.g. top 10, bottom 2 gives
		 * height 8.
		 */
		fun toRectangle() = Rectangle(left, bottom, right - left, top - bottom)
	}

	fun splitSections(): java.util.ArrayList<Section>
	{
		val appState = AppState.instance
		val sections = java.util.ArrayList<Section>()

		val project = appState.project
		// Top type 1 removes the top panel's thickness from the usable height.
		val topOffset = if (project.topType == 1) project.thickness else 0f

		sections.add(Section(
			top = project.closetHeight - topOffset,
			left = appState.leftBound,
			right = appState.rightBound,
			bottom = appState.bottomOffset))

		for (module in project.modules)
		{
			val centerPoint = module.middlePoint
			// The first section containing the module's middle point is split; a module outside
			// every section is skipped.
			val section = sections.firstOrNull { it.toRectangle().contains(centerPoint.x, centerPoint.y) } ?: continue

			sections.remove(section)

			// An "x" module cuts horizontally, keeping the areas above maxY and below minY; any
			// other axis cuts vertically, keeping left of minX and right of maxX.
			val splitSections = if (module.axis == "x")
			{
				listOf(
					Section(section.top, section.left, section.right, module.maxY),
					Section(module.minY, section.left, section.right, section.bottom))
			}
			else
			{
				listOf(
					Section(section.top, section.left, module.minX, section.bottom),
					Section(section.top, module.maxX, section.right, section.bottom))
			}

			sections.add(splitSections[0])
			sections.add(splitSections[1])
		}

		return sections
	}

}
