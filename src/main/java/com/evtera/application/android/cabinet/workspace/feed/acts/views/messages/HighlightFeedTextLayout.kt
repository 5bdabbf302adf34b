/*
 * Draws a feed message's text on a Compose Canvas, recolouring the first case-insensitive match of
 * a search string and optionally offering an expand/collapse link. The text and search string are
 * normalised only to locate the match. The spannable then gets a base colour span and a highlight
 * span, and is handed to HighlightStaticText, which supplies collapsed, expanded and shifted
 * layouts. The canvas sizes itself to whichever layout is drawn. A remembered collapse flag
 * chooses that layout and is reported back through expandArg when the link is clicked.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.HighlightStaticText
import com.evtera.cabinet1c.R
import kotlin.math.roundToInt

@Composable
fun HighlightFeedTextLayout(
    text: CharSequence,
    searchText: String,
    textSize: TextUnit,
    color: Color,
    fontWeight: FontWeight? = null,
    expandArg: FeedExpandArg,
    offsetSize: Dp,
    expandable: Boolean = false
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current

    // Despite its name, this holds the text size converted to pixels, which is passed to
    // HighlightStaticText.
    val density: Float = with(localDensity) { textSize.toPx() }
    val offset: Int = with(localDensity) { offsetSize.toPx() }.roundToInt()

    val colorSearch = colorResource(id = R.color.red_select_text)

    // Each replacement swaps one character for one, so an index found in cleanText is also valid
    // in the original text. For example, searching "елк" in "Ёлка" matches at index 0.
    val spannable = remember(searchText, text) {
        val cleanText = text.toString()
            .replace("ё", "е")
            .replace("Ё", "Е")
            .replace("\n", " ")
        val cleanSearch = searchText.replace("ё", "е").replace("Ё", "Е")

        val searchStart = cleanText.indexOf(string = cleanSearch, ignoreCase = true)
        // searchText and cleanSearch have equal length, so a match at 4 for "мир" ends at 7.
        val searchEnd = searchText.length + searchStart
        // indexOf returns 0 for an empty search string, so the blank check stops whitespace or
        // empty input from producing a highlight.
        val searchAvailable = searchStart != -1 && !searchText.isBlank()

        // When text is already Spannable, the spans are added to that same object rather than to a
        // copy.
        val spannable = if (text is Spannable) text else SpannableString(text)

        // The base colour covers the whole text, so characters outside the match still get the
        // requested colour.
        spannable.setSpan(
            ForegroundColorSpan(color.toArgb()),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (searchAvailable) {
            spannable.setSpan(
                ForegroundColorSpan(colorSearch.toArgb()),
                searchStart,
                searchEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        mutableStateOf(Pair(spannable, searchAvailable))
    }

    // The layouts are rebuilt only when the spannable, text size, offset or maxLines change.
    val layout = remember(spannable.value, textSize, offsetSize, expandArg.maxLines) {
        mutableStateOf(
            HighlightStaticText(
                spannable.value.first,
                searchText,
                density,
                offset,
                expandArg.maxLines,
                context,
                fontWeight,
                spannable.value.second
            )
        )
    }

    // True means the collapsed form is drawn. It starts collapsed only if the caller isn't
    // expanded and collapsing actually drops lines. It is recomputed only when
    // expandArg.isExpanded changes, and is otherwise flipped locally by the link.
    val expandCollapse = remember(expandArg.isExpanded) {
        mutableStateOf(
            !expandArg.isExpanded && layout.value.collapsedStaticLayout.lineCount != layout.value.expandedStaticLayout.lineCount
        )
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        with(localDensity) {
            // The width and height follow the same three-way choice as the drawing below: shifted
            // in search mode while collapsed, collapsed otherwise, or expanded. This keeps the
            // clip matching the visible layout.
            Canvas(
                modifier = Modifier
                    .size(
                        width = if (expandCollapse.value)
                            if (layout.value.isSearchMode)
                                layout.value.shiftedWidth.toDp()
                            else
                                layout.value.collapsedWidth.toDp()
                        else
                            layout.value.expandedWidth.toDp(),
                        height = if (expandCollapse.value)
                            if (layout.value.isSearchMode)
                                layout.value.shiftedStaticLayout.height.toDp()
                            else
                                layout.value.collapsedStaticLayout.height.toDp()
                        else
                            layout.value.expandedStaticLayout.height.toDp()
                    )
                    .clipToBounds()
            ) {
                // The path is painted before the text so it sits underneath it. In search mode,
                // the chosen path is assumed to be non-null.
                if (layout.value.isSearchMode) {
                    val localPath = if (expandCollapse.value) {
                        layout.value.shiftedPath
                    } else layout.value.expandedPath
                    drawContext.canvas.nativeCanvas.drawPath(localPath!!.asAndroidPath(), layout.value.pathPaint)
                }
                if (expandCollapse.value) {
                    if (layout.value.isSearchMode)
                        layout.value.shiftedStaticLayout.draw(drawContext.canvas.nativeCanvas)
                    else
                        layout.value.collapsedStaticLayout.draw(drawContext.canvas.nativeCanvas)
                } else {
                    layout.value.expandedStaticLayout.draw(drawContext.canvas.nativeCanvas)
                }
            }
        }

        // The toggle is shown only when collapsing actually hides lines
        if (layout.value.collapsedStaticLayout.lineCount != layout.value.expandedStaticLayout.lineCount && expandable)
            // The label offers "expand" while collapsed and "collapse" while expanded.
            Text(
                text = stringResource(
                    id = if (expandCollapse.value)
                        R.string.feed_act_text_expand
                    else
                        R.string.feed_act_text_collapse
                ),
                modifier = Modifier.clickable {
                    // The new value is also passed to expandArg, so the caller learns of the state
                    // chosen here.
                    expandCollapse.value = !expandCollapse.value
                    expandArg.setCollapsedState(expandCollapse.value)
                },
                color = Color(color = 0xFF4F7CA6),
                fontSize = textSize
            )
    }
}
