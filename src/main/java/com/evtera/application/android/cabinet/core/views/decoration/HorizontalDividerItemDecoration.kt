/*
 * Adds per-row bottom dividers to a RecyclerView. getItemOffsets reserves divider.size pixels
 * below each row that dividerAfter marks, and onDraw paints a band of the same height in the
 * border grey. Both methods call dividerAfter, so it must give the same answer for a position each
 * time, or the reserved space and the drawn line drift apart.
 */
package com.evtera.application.android.cabinet.core.views.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtera.cabinet1c.R

/**
 * Draws a full-width line under each row for which [dividerAfter] gives a divider, and leaves room
 * for it.
 */
class HorizontalDividerItemDecoration(
    context: Context,
    private val dividerAfter: (Int) -> Divider?,
) : RecyclerView.ItemDecoration() {

    /**
     * size is in pixels and serves both as the bottom offset and as the drawn height.
     */
    class Divider(val size: Int)

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.flat_card_border_grey) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position, so it gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = dividerAfter(position)?.size ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val divider = dividerAfter(position) ?: continue
            // Adding translationY keeps the line attached to a row while it animates; a row with
            // bottom 200 that is shifted up by 50 draws its line from 150 to 150 + size.
            val top = child.bottom.toFloat() + child.translationY
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + divider.size, paint)
        }
    }
}
