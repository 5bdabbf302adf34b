package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import android.content.Context
import android.graphics.Paint
import android.text.StaticLayout

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight

/**
 * Initializers run in declaration order after StaticText, so textPaint is ready and
 * collapsedShiftStaticText is set before shiftedStaticLayout uses it. The shifted layout is
 * limited to maxLines and the expanded one is not. Outside search mode the shifted text is empty.
 * A StaticLayout has at least one line even for empty text, so maxOf never sees an empty range.
 */
class HighlightStaticText(
    text: CharSequence,
    searchText: String,
    textSize: Float,
    width: Int,
    maxLines: Int,
    context: Context,
    weight: FontWeight?,
    val isSearchMode: Boolean
) : StaticText(
    text = text,
    textSize = textSize,
    width = width,
    maxLines = maxLines,
    color = null,
    fontWeight = weight,
    context = context
) {
    private val shiftLine = Character.toChars(8230).let { String(it) }

    /**
     * Anti-aliasing smooths the edges of drawn highlight paths.
     */
    internal val pathPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Unshifted Path of highlight
     */
    val expandedPath: Path = Path()

    /**
     * Unshifted StaticLayout
     * @see textPaint
     */
    internal val expandedStaticLayout: StaticLayout = createStaticLayout(
        source = text,
        paint = textPaint,
        width = width
    )

    /**
     * The longest line of unshifted StaticLayout
     * @see expandedStaticLayout
     */
    internal val expandedWidth: Float = (0 until expandedStaticLayout.lineCount).maxOf { index ->
        expandedStaticLayout.getLineWidth(index)
    }

    /**
     * Shifted Path of highlight
     */
    val shiftedPath: Path = Path()

    /**
     * Text of the shifted layout: the source text in search mode, empty otherwise
     * @see shiftedStaticLayout
     */
    private var collapsedShiftStaticText: CharSequence = if (isSearchMode) text else ""

    /**
     * Shifted StaticLayout
     * @see collapsedShiftStaticText
     */
    internal val shiftedStaticLayout: StaticLayout = createStaticLayout(
        source = collapsedShiftStaticText,
        paint = textPaint,
        width = width,
        maxLines = maxLines
    )

    /**
     * The longest line of shifted StaticLayout
     * @see shiftedStaticLayout
     */
    internal val shiftedWidth: Float = (0 until shiftedStaticLayout.lineCount).maxOf { index ->
        shiftedStaticLayout.getLineWidth(index)
    }
}
