/*
 * Lays out children in rows from left to right, starting a new row at x 0 when a child's right
 * edge would pass maxWidth. One pass records each child's position in a map and tracks the current
 * row's height. The placement block then reads those positions back. The reported size is the
 * widest row end by the bottom of the last row.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Places children left to right and moves to a new row once a child would not fit into maxWidth.
class WrappableLayoutMeasurePolicy(private val maxWidth: Int) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Every child is measured once, with the incoming constraints unchanged.
        val placeables = measurables.map { measurable -> measurable.measure(constraints) }
        val childrenLayout = mutableMapOf<Placeable, Pair<Int, Int>>()
        var resultWidth = 0
        var resultHeight = 0
        var xPosition = 0
        var yPosition = 0
        var rowHeight = 0

        // Example with maxWidth 100 and widths 40, 50, 30 (heights 10, 12, 10): the first two go
        // to (0, 0) and (40, 0), and the third would end at 120, so it goes to (0, 12), giving a
        // size of 90 by 22.
        placeables.forEach { placeable ->
            if (xPosition + placeable.width <= maxWidth) {
                childrenLayout[placeable] = Pair(xPosition, yPosition)
                xPosition += placeable.width
                if (xPosition > maxWidth) {
                    xPosition = 0
                    yPosition += placeable.height
                }
                resultWidth = maxOf(xPosition, resultWidth)
                rowHeight = maxOf(rowHeight, placeable.height)
                resultHeight = yPosition + rowHeight
            } else {
                // A new row starts below the tallest child of the previous row, and the next child
                // follows right after it.
                yPosition += rowHeight
                rowHeight = placeable.height
                xPosition = placeable.width
                // A child wider than maxWidth still gets placed, so resultWidth can exceed
                // maxWidth; as the first child it stays at y 0 because rowHeight is still 0.
                resultWidth = maxOf(xPosition, resultWidth)
                childrenLayout[placeable] = Pair(0, yPosition)
                resultHeight = yPosition + placeable.height
            }
        }

        return layout(resultWidth, resultHeight, emptyMap()) {
            for (placeable in placeables) {
                // The non-null assertion holds because the loop above gave every placeable an
                // entry.
                val (x, y) = childrenLayout[placeable]!!
                placeable.place(x, y)
            }
        }
    }
}
