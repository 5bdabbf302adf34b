/*
 * Adds pixel padding around RecyclerView items so a vertical list gets outer margins on every side
 * and a fixed gap between neighbouring items, based on each child's adapter position.
 */
package com.evtera.application.android.cabinet.core.itemDecorators

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

class OffsetItemDecorator @JvmOverloads constructor(
    @Px val betweenOffset: Int,
    @Px val startOffset: Int,
    @Px val topOffset: Int = startOffset
) : RecyclerView.ItemDecoration() {

    /**
     * The right and bottom edges reuse the left and top values, so the outer margins are always
     * symmetric.
     */
    @Px
    val endOffset = startOffset

    @Px
    val bottomOffset = topOffset

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val size = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)

        // Views that are not bound to an adapter position, for example ones being removed, keep
        // the offsets left by the superclass.
        if (position == NO_POSITION) {
            return
        }

        // With three items, betweenOffset 8 and startOffset 16 (so topOffset is 16): item 0 gets
        // top 16, items 1 and 2 get top 8, and only item 2 gets bottom 16.
        outRect.top = if (position == 0) topOffset else betweenOffset
        outRect.left = startOffset
        outRect.right = endOffset
        outRect.bottom = if (position == size - 1) bottomOffset else 0
    }

}
