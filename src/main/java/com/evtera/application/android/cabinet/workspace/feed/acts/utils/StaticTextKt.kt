/*
 * Wraps StaticLayout.Builder in one function. By default the text is start-aligned, uses
 * first-strong LTR direction, has normal line spacing and no font padding, and gets an end
 * ellipsis at the layout width.
 */
@file:JvmName("StaticTextKt")

package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils

fun createStaticLayout(
    source: CharSequence,
    start: Int = 0,
    end: Int = source.length,
    paint: TextPaint,
    width: Int,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    textDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR,
    lineSpacingMultiplier: Float = 1f,
    lineSpacingExtra: Float = 0f,
    includeFontPad: Boolean = false,
    ellipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.END,
    ellipsizedWidth: Int = width,
    maxLines: Int = Int.MAX_VALUE,
): StaticLayout {
    // setLineSpacing takes the extra amount first and the multiplier second, the reverse of this
    // function's parameter order. The ellipsis is added where maxLines cuts the text short.
    return StaticLayout.Builder.obtain(source, start, end, paint, width)
        .setAlignment(alignment)
        .setTextDirection(textDirection)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPad)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(ellipsizedWidth)
        .setMaxLines(maxLines)
        .build()
}
