/*
 * Draws white surfaces with a border in three forms: a full-width FlatCard container, a
 * shapeWithBorder modifier for any element, and a modifier for the items of a stacked list.
 * FlatCard and shapeWithBorder apply the same 4dp rounded border, fill and clip, and FlatCard also
 * fills the width and adds inner padding. The list-item modifier picks a clip shape from the
 * item's position and draws its border by hand, painting edges and corner arcs over the content.
 * All three variants take their stroke color from borderGrayColor.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier comes first, then fillMaxWidth. Border, background and clip share a 4dp
 * radius, and padding comes last, so it insets only the content while the border and fill stay at
 * the outer edge. Because border is earlier in the chain than background, its stroke paints over
 * the fill. verticalPadding has no default and must always be passed, while horizontalPadding
 * defaults to 16dp.
 */
@Composable
fun FlatCard(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = borderGrayColor, shape = RoundedCornerShape(4.dp))
            .background(color = Color.White, shape = RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

/**
 * Gives the same border, fill and clip as FlatCard, but without width or padding and with a fill
 * color the caller chooses. Only background uses the local shape; border and clip each build their
 * own equal 4dp shape.
 */
fun Modifier.shapeWithBorder(
    backgroundColor: Color = Color.White
): Modifier = composed {
    val borderColor = borderGrayColor
    val shape = RoundedCornerShape(4.dp)
    this
        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
        .background(color = backgroundColor, shape = shape)
        .clip(RoundedCornerShape(4.dp))
}

/**
 * Frames one item of a stacked list so that neighbouring items form one outline. FIRST draws the
 * top and sides, LAST draws the bottom and sides, and MIDDLE draws only the sides. No divider is
 * ever drawn between items.
 */
fun Modifier.shapeWithBorderForListItem(
    positionInList: ItemPositionInList,
    borderRadius: Dp,
    strokeWidth: Dp,
): Modifier = composed {
    val borderColor = borderGrayColor
    // FIRST rounds only the top corners, LAST only the bottom corners and MIDDLE none, so the clip
    // outline matches the arcs drawn below.
    val shape = when (positionInList) {
        ItemPositionInList.FIRST -> RoundedCornerShape(topStart = borderRadius, topEnd = borderRadius)
        ItemPositionInList.LAST -> RoundedCornerShape(bottomStart = borderRadius, bottomEnd = borderRadius)
        ItemPositionInList.MIDDLE -> RectangleShape
    }
    // The clip wraps both the drawing block and the white background that follows it. drawContent
    // therefore paints the fill and the child content first, and the border lines then go on top,
    // all cut to the shape. Each stroke is centred on an edge such as x = 0, so the clip removes
    // its outer half and only about half of strokeWidth shows.
    this
        .clip(shape)
        .drawWithCache {
            onDrawWithContent {
                // The Dp values are converted inside onDrawWithContent, so they use the current
                // density and size on every draw.
                val strokeWidthPx = strokeWidth.toPx()
                val cornerRadius = borderRadius.toPx()
                // The arc box is twice the radius plus 1dp. With borderRadius 8dp the box is 17dp
                // square, which gives a quarter circle of radius 8.5dp. With borderRadius 0 the
                // arcs are still drawn, in a 1dp box.
                val arcSize = borderRadius.times(2) + 1.dp
                val arcSizePx = arcSize.toPx()

                drawContent()

                when (positionInList) {
                    // Angles run clockwise from three o'clock. Starting at 180 and sweeping 90
                    // goes from the left edge up to the top, and starting at 0 and sweeping -90
                    // goes from the right edge back up to the top. The side lines start at
                    // cornerRadius, below the arcs, and run to the full height.
                    ItemPositionInList.FIRST -> {
                        // Левая сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(0f, cornerRadius),
                            end = Offset(0f, size.height),
                            strokeWidth = strokeWidthPx
                        )
                        // Левый верхний угол
                        drawArc(
                            color = borderColor,
                            startAngle = 180f,
                            sweepAngle = 90f,
                            useCenter = false,
                            topLeft = Offset(0f, 0f),
                            size = Size(arcSizePx, arcSizePx),
                            style = Stroke(strokeWidthPx)
                        )
                        // Верхняя сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(cornerRadius, 0f),
                            end = Offset(size.width - cornerRadius, 0f),
                            strokeWidth = strokeWidthPx
                        )
                        // Правый верхний угол
                        drawArc(
                            color = borderColor,
                            startAngle = 0f,
                            sweepAngle = -90f,
                            useCenter = false,
                            topLeft = Offset(size.width - arcSizePx, 0f),
                            size = Size(arcSizePx, arcSizePx),
                            style = Stroke(strokeWidthPx)
                        )
                        // Правая сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(size.width, cornerRadius),
                            end = Offset(size.width, size.height),
                            strokeWidth = strokeWidthPx
                        )
                    }
                    // The bottom-left arc sweeps from six o'clock to nine, and the bottom-right
                    // arc from three o'clock to six. The side lines stop cornerRadius above the
                    // bottom edge, where the arcs take over.
                    ItemPositionInList.LAST -> {
                        // Левая сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height - cornerRadius),
                            strokeWidth = strokeWidthPx
                        )
                        // Нижний левый угол
                        drawArc(
                            color = borderColor,
                            startAngle = 90f,
                            sweepAngle = 90f,
                            useCenter = false,
                            topLeft = Offset(0f, size.height - arcSizePx),
                            size = Size(arcSizePx, arcSizePx),
                            style = Stroke(strokeWidthPx)
                        )
                        // Нижняя сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(cornerRadius, size.height),
                            end = Offset(size.width - cornerRadius, size.height),
                            strokeWidth = strokeWidthPx
                        )
                        // Правый нижний угол
                        drawArc(
                            color = borderColor,
                            startAngle = 0f,
                            sweepAngle = 90f,
                            useCenter = false,
                            topLeft = Offset(size.width - arcSizePx, size.height - arcSizePx),
                            size = Size(arcSizePx, arcSizePx),
                            style = Stroke(strokeWidthPx)
                        )
                        // Правая сторона
                        drawLine(
                            color = borderColor,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height - cornerRadius),
                            strokeWidth = strokeWidthPx
                        )
                    }
                    // Both lines span the full height, so they meet the side lines of the
                    // neighbouring items without a gap.
                    ItemPositionInList.MIDDLE -> {
                        drawLine(
                            color = borderColor,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = strokeWidthPx
                        )
                        drawLine(
                            color = borderColor,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height),
                            strokeWidth = strokeWidthPx
                        )
                    }
                }
            }
        }.background(color = Color.White, shape = RectangleShape)
}
