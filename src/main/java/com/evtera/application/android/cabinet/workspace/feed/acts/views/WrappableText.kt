/*
 * Shows a secondary text followed by an accent text, with each word as its own Text child inside a
 * row-wrapping Layout, so lines break only between words. WrappableLayout hands those children to
 * WrappableLayoutMeasurePolicy, which measures and places them.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary

@Composable
fun WrappableLayout(
    modifier: Modifier = Modifier,
    maxWidth: Int,
    content: @Composable () -> Unit,
) {
    // The policy is rebuilt only when maxWidth changes; it is compared with placeable widths, so
    // it is in pixels.
    val measurePolicy = remember(maxWidth) { WrappableLayoutMeasurePolicy(maxWidth = maxWidth) }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
fun WrappableMessageAnnotatedText(
    modifier: Modifier = Modifier,
    maxWidth: Int,
    secondaryText: String,
    textColor: Color = textColorSecondary,
    accentTextColor: Color,
    accentText: String,
    accentFontWeight: FontWeight?,
    fontSize: Float = 14f,
    lineHeight: TextUnit = 17.5.sp,
    fontWeight: FontWeight? = FontWeight.Normal,
) {
    // Splitting on a single space turns runs of spaces into empty words rendered as a lone space.
    val textElements = secondaryText.split(" ")
    val accentTextElement = accentText.split(" ")
    WrappableLayout(
        maxWidth = maxWidth,
    ) {
        textElements.forEach {
            // The trailing space counts toward each word's width, and the caller's modifier goes
            // on every word rather than on the layout.
            Text(
                text = "$it ",
                modifier = modifier,
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                color = textColor,
            )
        }
        // Accent words follow all secondary words and differ only in color and weight.
        accentTextElement.forEach {
            Text(
                text = "$it ",
                modifier = modifier,
                fontSize = fontSize.sp,
                fontWeight = accentFontWeight,
                lineHeight = lineHeight,
                color = accentTextColor,
            )
        }
    }
}
