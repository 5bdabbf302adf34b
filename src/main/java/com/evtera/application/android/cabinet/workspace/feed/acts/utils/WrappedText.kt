/*
 * Splits the text on single spaces and emits one Text per word, with its space kept, inside
 * WrappableLayout, which gets maxWidth converted to whole pixels.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.evtera.application.android.cabinet.workspace.feed.acts.views.WrappableLayout

/**
 * Text laid out word by word, wrapping within maxWidth.
 */
@Composable
fun WrappedText(
    wrappedText: AnnotatedString,
    maxWidth: Dp,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
) {
    WrappableLayout(maxWidth = with(LocalDensity.current) { maxWidth.roundToPx() }) {
        // Only the plain text is used, so the AnnotatedString's styles are dropped. Two spaces in
        // a row give an empty piece that is drawn as a lone space.
        wrappedText.text.split(" ").forEach {
            Text(text = "$it ", modifier = modifier, color = color, fontSize = fontSize)
        }
    }
}
