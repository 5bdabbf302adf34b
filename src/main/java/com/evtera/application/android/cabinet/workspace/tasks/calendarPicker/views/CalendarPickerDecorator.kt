/*
 * Draws a horizontal divider across the full RecyclerView width at the top of each row-starting
 * cell, over the items. A month header sets a flag that suppresses the line above the first week
 * under it. The parent's adapter must be a CalendarPickerAdapter, otherwise the cast throws.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtera.cabinet1c.R

class CalendarPickerDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val paintDivider: Paint

    init {
        paintDivider = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.grey_e8)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Draws a divider above each week row, except the row right after a month header
        var isPrevHeader = false

        val adapter = parent.adapter as CalendarPickerAdapter

        for (i in 0 until parent.childCount) {

            val child: View = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val position = parent.getChildAdapterPosition(child)
            // The pass stops at the first child without an adapter position, so children after it
            // get no divider in this frame.
            if (position == RecyclerView.NO_POSITION) {
                break
            }

            // peek reads the item without prompting further page loads; a null placeholder ends
            // the pass.
            val item = adapter.peek(position) ?: break

            // Only items in column 0 begin a row, so each week is checked once through its first
            // cell or leading blank.
            if (item.itemSpanIndex == 0 && item.itemSpanSize > 0) {
                if (item is CalendarPickerItem.HeaderMonthItem) {
                   isPrevHeader = true
                } else {
                    if (!isPrevHeader) {
                        canvas.drawLine(
                            0f,
                            child.top.toFloat(),
                            parent.width.toFloat(),
                            child.top.toFloat(),
                            paintDivider
                        )
                    }
                    isPrevHeader = false
                }
            }

        }
    }
}
