/*
 * Lays out a string as Android text through StaticText and paints it in a Compose Canvas. Sizes
 * are turned into pixels with the current density, a StaticText is built and kept in remembered
 * state, and the Canvas is sized back in dp from its collapsed width and layout height before
 * drawing the collapsed layout.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StaticText

@Composable
fun FeedTextLayout(
    text: String,
    textSize: TextUnit,
    maxWidth: Dp,
    color: Color,
    weight: FontWeight?,
    maxLines: Int,
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Converts from sp using density and font scale; for example 14.sp at density 2 and font scale
    // 1 gives 28 px.
    val textSizePx = with(density) { textSize.toPx() }
    val maxWidthPx = with(density) { maxWidth.toPx() }

    // The StaticText is rebuilt only when text, textSize, maxWidth, color or weight change. The
    // width is rounded to whole pixels because StaticText takes an integer width.
    val staticText = remember(text, textSize, maxWidth, color, weight) {
        mutableStateOf(
            StaticText(
                text = text,
                textSize = textSizePx,
                width = Math.round(maxWidthPx),
                maxLines = Integer.MAX_VALUE,
                color = color.toArgb(),
                fontWeight = weight,
                context = context,
            )
        )
    }

    // Converts pixel measurements back to dp so Modifier.size matches the laid-out text; a 200 px
    // width at density 2 becomes 100.dp.
    val dpSize = with(density) {
        val state = staticText.value
        DpSize(
            width = state.collapsedWidth.toDp(),
            height = state.collapsedStaticLayout.height.toDp()
        )
    }

    // clipToBounds hides any drawing that falls outside the measured size.
    Canvas(
        modifier = Modifier
            .size(dpSize)
            .clipToBounds()
    ) {
        val state = staticText.value
        // The layout is drawn on the Android native canvas.
        state.collapsedStaticLayout.draw(drawContext.canvas.nativeCanvas)
    }
}
