/*
 * Vertically scrolling RecyclerView that draws a thin line at its top edge when content is
 * scrolled past above, and at its bottom edge when more content lies below. Layout, measure and
 * each scroll event recompute the two flags, and dispatchDraw paints them over the children using
 * the shared paint and padding. Item animations and overscroll glow are turned off.
 */
package com.evtera.library.android.commons.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

class DividedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val dividerHeight = context.dip(1).toFloat()
    /**
     * Inset from both the left and right edges; it starts as 8dp in pixels, but setDividerPadding
     * takes raw pixels.
     */
    private var dividerPadding = context.dip(8).toFloat()
    private val dividerPaint = Paint().apply {
        color = Color.BLACK
    }

    private var showTopDivider: Boolean = false
    private var showBottomDivider: Boolean = false

    init {
        itemAnimator = null
        overScrollMode = OVER_SCROLL_NEVER
        setWillNotDraw(false)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateDividers()
            }
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the dividers sit on top of them.
        super.dispatchDraw(canvas)
        if (showTopDivider) {
            canvas.drawRect(dividerPadding, 0.0f, width - dividerPadding, dividerHeight, dividerPaint)
        }
        if (showBottomDivider) {
            canvas.drawRect(dividerPadding, height - dividerHeight, width - dividerPadding, height.toFloat(), dividerPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateDividers()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        updateDividers()
    }

    fun setDividerColor(@ColorInt color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    fun setDividerColorRes(@ColorRes res: Int) {
        setDividerColor(ContextCompat.getColor(context, res))
    }

    fun setDividerPadding(padding: Int) {
        dividerPadding = padding.toFloat()
        invalidate()
    }

    // Dividers are shown only where more content can be scrolled to.
    fun updateDividers() {
        val scrollOffset = computeVerticalScrollOffset()
        val scrollExtent = computeVerticalScrollExtent()
        val scrollRange = computeVerticalScrollRange()
        showTopDivider = scrollOffset > 0
        // Example: with range 1000 and extent 400, at offset 0 only the bottom shows (1000 > 400),
        // and at offset 600 only the top shows (400 is not > 400).
        showBottomDivider = scrollRange - scrollOffset > scrollExtent
    }
}
