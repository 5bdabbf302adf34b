/*
 * Draws a text with the first case-insensitive match of search highlighted by rounded rectangles
 * painted on a Canvas behind it. Each Text layout is stored in state, and that new layout restarts
 * the LaunchedEffect, which either builds the highlight path from character bounding boxes or
 * trims leading characters so the match can become visible. Trimming changes currentText, which
 * causes another layout and another pass, until the match fits or cannot be shifted further. The
 * text stays transparent until a path has been set, so the reader does not see the trimming steps.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun HighlightedText(
    text: String,
    search: String,
    modifier: Modifier = Modifier,
    maxLines: Int,
    color: Color = Color.Unspecified,
    weight: FontWeight? = null,
    highlightColor: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow,
    style: TextStyle = LocalTextStyle.current,
) {
    Box(modifier = modifier) {
        // Prepended to currentText after each trim so the reader can tell that leading text was
        // removed.
        val ellipsis = String(Character.toChars(8230))
        val cornerRadius = CornerRadius(8f, 8f)

        // Keyed on text so a new input restarts from the untrimmed string and a shift count of
        // zero.
        val currentText = remember(text) { mutableStateOf(text) }
        val charShiftFromBegin = remember(text) { mutableStateOf(0) }
        // Once set, the Text uses the real color.
        val renderReady = remember { mutableStateOf(false) }
        val selectedPartPaths = remember { mutableStateOf(Path()) }

        // The Canvas is placed before the Text inside the Box, so the highlight is painted
        // underneath the glyphs.
        Canvas(
            modifier = Modifier
                .matchParentSize(),
            onDraw = remember(highlightColor) {
                {
                    drawPath(
                        path = selectedPartPaths.value,
                        color = highlightColor,
                    )
                }
            }
        )

        // Written by onTextLayout; reading it here makes each new layout a key of the effect.
        val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        val layoutResult = textLayoutResult.value

        LaunchedEffect(
            key1 = text,
            key2 = search,
            key3 = layoutResult,
        ) {
            layoutResult?.let { layout ->
                val enter = currentText.value
                // Holds the start index of the match, or -1 when search is not found.
                val endOfFirstWord = enter.indexOf(string = search, ignoreCase = true)
                // Index of the last matched character, e.g. "Hello world" with "wor" gives 6 + 3 -
                // 1 = 8.
                val desiredPosition = endOfFirstWord + search.length - 1
                var newParagraphPoint = 0
                val textLength = currentText.value.length - 1
                val text = currentText.value

                // First non-letter position after the match ends
                for (c in 0 until text.length) {
                    // Only the first hit is kept, because newParagraphPoint stops being 0 after
                    // it; in "Hello world foo" with desiredPosition 8 the space at 11 gives 12.
                    if (c >= desiredPosition && text[c].isLetter().not() && newParagraphPoint == 0) {
                        newParagraphPoint = c + 1
                    }
                }

                // With no non-letter after the match, or one at the final character, the point
                // falls back to the last index.
                if (newParagraphPoint == 0 || newParagraphPoint > textLength) {
                    newParagraphPoint = textLength
                }

                if (endOfFirstWord != -1) {
                    // With softWrap off, lines break only at newlines; the visible end is taken
                    // only when line index 1 is ellipsized.
                    val endIndexOfFirstLine = if (layout.lineCount > 1 && layout.isLineEllipsized(1)) {
                        layout.getLineEnd(lineIndex = 1, visibleEnd = true)
                    } else {
                        -1
                    }

                    if (endIndexOfFirstLine == -1 || (endOfFirstWord <= 1 || newParagraphPoint < endIndexOfFirstLine)) {
                        val path = Path()
                        // Failing lookups leave an empty list, which yields an empty path.
                        val boundingBoxes: List<Rect> = try {
                            (endOfFirstWord..desiredPosition).map { layout.getBoundingBox(offset = it) }
                        } catch (e: Exception) {
                            Log.e("HighlightedText", "getBoundingBoxesForRange: ", e)
                            listOf()
                        }

                        // One merged rect per visual line
                        val rects = boundingBoxes.groupBy { it.bottom.roundToInt() }
                            .values
                            .map { rects ->
                                val sortedByLeft = rects.sortedBy { it.left }

                                // Zero-width boxes are skipped so the right edge comes from a real
                                // glyph.
                                val lastActualTextRect =
                                    sortedByLeft.findLast { rect -> rect.width.roundToInt() != 0 }
                                // If that glyph's right edge rounds to 0, the width falls back to
                                // 10 px from its left; with no such glyph the rect has zero width.
                                val right =
                                    lastActualTextRect?.takeIf { rect -> rect.right.roundToInt() != 0 }?.right
                                        ?: lastActualTextRect?.left?.plus(10)
                                        ?: sortedByLeft.first().left

                                sortedByLeft
                                    .first()
                                    .copy(right = right)
                            }

                        rects.forEach {
                            val rect = it
                            path.addRoundRect(
                                RoundRect(
                                    rect = rect,
                                    topLeft = CornerRadius(cornerRadius.x, cornerRadius.y),
                                    topRight = CornerRadius(cornerRadius.x, cornerRadius.y),
                                    bottomLeft = CornerRadius(cornerRadius.x, cornerRadius.y),
                                    bottomRight = CornerRadius(cornerRadius.x, cornerRadius.y),
                                )
                            )
                        }

                        selectedPartPaths.value = path
                        renderReady.value = true
                    } else {
                        // Match is cut off by the ellipsis: drop leading characters and retry on next layout
                        val canShift = endOfFirstWord - 1
                        // A newline before the end caps the shift, so trimming never goes past the
                        // first line break.
                        val firstBreak = currentText.value.indexOf("\n")
                        val maximumPossibleShift = if (firstBreak == -1 || firstBreak == textLength) {
                            canShift
                        } else {
                            min(canShift, firstBreak)
                        }
                        // At least one character moves per pass; e.g. start 40, point 50 and
                        // visible end 30 with no newline give min(20, 39) = 20.
                        val realShift = min(
                            maxOf(1, newParagraphPoint - endIndexOfFirstLine),
                            maximumPossibleShift
                        )
                        if (realShift > 0) {
                            val revisedText = currentText.value
                                .drop(realShift + if (charShiftFromBegin.value == 0) 0 else 1)
                            charShiftFromBegin.value += realShift
                            currentText.value = "$ellipsis$revisedText"
                        }
                    }
                } else {
                    // With no match, the path is cleared and the plain text is shown.
                    selectedPartPaths.value = Path()
                    renderReady.value = true
                }
            }
        }

        Text(
            text = currentText.value,
            color = if (renderReady.value) color else Color.Transparent,
            fontSize = fontSize,
            fontWeight = weight,
            overflow = overflow,
            softWrap = false,
            maxLines = maxLines,
            onTextLayout = { layoutResult ->
                textLayoutResult.value = layoutResult
            },
            style = style,
        )
    }
}
