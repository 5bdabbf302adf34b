/*
 * Draws an L-shaped thread connector within the draw scope's bounds: a line runs along the bottom
 * edge, then turns up one side edge to the top. The side sets the mirroring. RIGHT starts at the
 * bottom-right and rises along the left edge, and LEFT does the reverse.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedColors

class ThreadLineDrawer(private val side: ThreadSide) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A new Path is built on every draw call, so no path state carries over between frames.
        val path = Path()
        with(scope) {
            // Example for RIGHT in a 40 by 100 box: start at (40, 100), go to (0, 100), then go up
            // to (0, 0).
            path.moveTo(
                x = when (side) {
                    ThreadSide.RIGHT -> size.width
                    ThreadSide.LEFT -> 0f
                },
                y = size.height
            )
            path.lineTo(
                x = when (side) {
                    ThreadSide.RIGHT -> 0f
                    ThreadSide.LEFT -> size.width
                },
                y = size.height
            )
            // The x here matches the previous point, so this segment is vertical and climbs to the
            // top edge.
            path.lineTo(
                x = when (side) {
                    ThreadSide.RIGHT -> 0f
                    ThreadSide.LEFT -> size.width
                },
                y = 0f
            )
            // The stroke is 2 px wide with round caps, and the 16 px corner effect rounds the
            // single bend where the bottom line turns upward. The SrcIn filter keeps the stroke's
            // shape and paints it in the thread line color.
            drawPath(
                path = path,
                color = FeedColors.threadLineColor,
                style = Stroke(
                    width = 2f,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.cornerPathEffect(radius = 16f)
                ),
                colorFilter = BlendModeColorFilter(FeedColors.threadLineColor, BlendMode.SrcIn)
            )
        }
    }
}
