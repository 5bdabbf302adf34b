package com.evtera.application.android.cabinet.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.evtera.cabinet1c.R

/**
 * The given icon with a red badge at its top-right corner: a dot for 0, else the number, cut to
 * [maxCharacterCount] characters ("99+" style). [isClearOffset] cuts a transparent ring around the
 * badge out of the icon. The offsets move the badge out from the corner.
 */
class BadgeDrawable(layers: Array<Drawable>, context: Context) : LayerDrawable(layers) {

    var isShow = true
    var isClearOffset = true
    var maxCharacterCount = 2
    var offsetHorizontal = 0
    var offsetVertical = 0

    var number: Int = 0
        @JvmName("getNumberValue") get
        @JvmName("setNumberValue") set

    fun setNumber(value: Int) {
        number = value
    }

    private val density = context.resources.displayMetrics.density
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.red) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textSize = 9 * density
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }
    private val badge = RectF()

    /** The badge's text: "" for the dot. */
    private fun text(): String {
        if (number <= 0) return ""
        val full = number.toString()
        return if (full.length <= maxCharacterCount) full else "9".repeat((maxCharacterCount - 1).coerceAtLeast(1)) + "+"
    }

    /** Lays the badge out again for the current number; call it before invalidating. */
    fun updateBounds() {
        val text = text()
        val height = if (text.isEmpty()) 8 * density else 14 * density
        val width = maxOf(height, textPaint.measureText(text) + 6 * density)
        val right = bounds.right + offsetHorizontal.toFloat()
        val top = bounds.top - offsetVertical.toFloat()
        badge.set(right - width, top, right, top + height)
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        updateBounds()
    }

    override fun draw(canvas: Canvas) {
        if (!isShow) return super.draw(canvas)
        updateBounds()
        val save = canvas.saveLayer(null, null)
        super.draw(canvas)
        val radius = badge.height() / 2
        if (isClearOffset) {
            val gap = 2 * density
            canvas.drawRoundRect(RectF(badge.left - gap, badge.top - gap, badge.right + gap, badge.bottom + gap), radius + gap, radius + gap, clearPaint)
        }
        canvas.drawRoundRect(badge, radius, radius, badgePaint)
        val text = text()
        if (text.isNotEmpty()) {
            canvas.drawText(text, badge.centerX(), badge.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        canvas.restoreToCount(save)
    }
}
