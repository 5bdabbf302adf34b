/*
 * Draws a small circular arrow button that slides sideways out of view when hidden and can show a
 * count badge above it. A single animated value, 0 when visible and 1 when hidden, drives the
 * horizontal offset of the whole box, so the badge and the button move together. The caller
 * supplies the tint, background, elevation and click handler, while the badge color comes from the
 * app's accent resource.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun FloatingActionButton(
    visible: Boolean,
    modifier: Modifier,
    imageTint: Color,
    backgroundColor: Color,
    badgeCount: Int,
    elevation: Dp = 0.dp,
    onClick: () -> Unit,
) {
    // Showing waits 500ms and then runs for 150ms, while hiding starts at once and also runs for
    // 150ms. So the button leaves quickly and comes back only after a pause.
    val offsetY: Float by animateFloatAsState(
        targetValue = if (visible) 0f else 1f,
        animationSpec = if (visible) tween(
            durationMillis = 150,
            delayMillis = 500
        ) else tween(
            durationMillis = 150
        ),
        label = "FloatingActionButton_OffsetY"
    )

    Box(
        modifier = modifier
            .size(32.dp)
            .offset(x = (offsetY * 80).dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Surface(
            modifier = Modifier.size(32.dp),
            shape = CircleShape,
            color = backgroundColor,
            elevation = elevation,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
                    .clip(CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down_fab),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(imageTint)
                )
            }
        }
        if (badgeCount > 0) {
            // Counts up to 99 show as digits, and 100 or more shows the capped label; for example,
            // 150 becomes 99+.
            val displayBadge = if (badgeCount < 100) badgeCount.toString() else "99+"
            Text(
                text = displayBadge,
                modifier = Modifier
                    .offset(x = (-11).dp)
                    .background(
                        shape = CircleShape,
                        color = colorResource(id = R.color.colorAccent)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 11.sp
            )
        }
    }
}
