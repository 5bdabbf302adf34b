/*
 * Lays out a text for drawing. It builds an antialiased paint from the size and the optional
 * colour and weight, wraps the text at a fixed width and line limit, then keeps the width of the
 * widest resulting line.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import android.content.Context
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.compose.ui.text.font.FontWeight

open class StaticText(
    val text: CharSequence,
    textSize: Float,
    width: Int,
    maxLines: Int,
    @ColorInt color: Int?,
    fontWeight: FontWeight?,
    context: Context,
) {

    val textPaint = TextPaint().apply {
        isAntiAlias = true
        this.textSize = textSize
        color?.let { color ->
            setColor(color)
        }
        // Weights below Medium keep the default typeface. Weights from Medium up to just below
        // Bold (such as 600) use medium sans-serif, and Bold (700) and heavier use bold
        // sans-serif.
        if (fontWeight != null && fontWeight.weight >= FontWeight.Medium.weight) {
            typeface = when {
                fontWeight.weight < FontWeight.Bold.weight -> {
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }

                else -> {
                    Typeface.create("sans-serif", Typeface.BOLD)
                }
            }
        }
    }

    /**
     * Properties initialize in declaration order, so this must come after textPaint and before
     * collapsedWidth.
     */
    val collapsedStaticLayout: StaticLayout = createStaticLayout(
        source = text,
        paint = textPaint,
        width = width,
        maxLines = maxLines
    )

    /**
     * The widest laid-out line, which can be narrower than the width the text was wrapped at.
     */
    val collapsedWidth: Float = (0 until collapsedStaticLayout.lineCount).maxOf { line ->
        collapsedStaticLayout.getLineWidth(line)
    }

}
