/*
 * Adds two modifier extensions. One handles clicks with no visual indication; the other draws a
 * one-dp line along the bottom edge, behind the element's content.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp

fun Modifier.clickWithoutRipple(
    enabled: Boolean,
    onClick: () -> Unit
) = composed(
    inspectorInfo = NoInspectorInfo
) {
    // composed gives each use site its own remembered interaction source, and a null indication
    // suppresses the ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
    ) { onClick() }
}

fun Modifier.drawUnderline(color: Color) = drawBehind {
    val borderSize = 1.dp.toPx()
    // This keeps the stroke inside the bounds. With a 3 px stroke on a 100 px tall box, y is 98.5,
    // so the line covers 97 to 100.
    val y = size.height - borderSize / 2

    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = borderSize
    )
}
