/*
 * Draws an L-shaped thread line in the topics color along the bottom and left edges of the area it
 * is invoked on.
 */
package com.evtera.application.android.cabinet.di.api

import android.graphics.CornerPathEffect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TopicsColors

private class TopicsThreadLineDrawer : (DrawScope) -> Unit {

    /* Draws the bottom and left edges of the canvas with rounded corners */
    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {

        // The path starts at the bottom-right corner, runs left along the bottom and then up the
        // left edge, so the bend sits at bottom-left.
        val path = Path().apply {
            moveTo(x = size.width, y = size.height)
            lineTo(x = 0f, y = size.height)
            lineTo(x = 0f, y = 0f)
        }

        // The 16px corner effect rounds that bend, and round caps soften both open ends of the 2px
        // stroke.
        drawPath(
            path = path,
            color = TopicsColors.threadsLineColor,
            style = Stroke(
                width = 2f,
                cap = StrokeCap.Round,
                pathEffect = CornerPathEffect(16f).toComposePathEffect(),
            ),
        )
    }

}
