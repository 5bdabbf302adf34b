/*
 * Draws an annotated text whose first case-insensitive match of a search string is recolored, with
 * clickable string annotations and a footer under it. The text is measured once with a
 * TextMeasurer at the given maxWidth and no line limit. That layout sets the drawn width to the
 * widest line and is passed to the footer, while BasicText draws with the caller's maxLines and
 * overflow. BasicText stores its own layout in a state holder, and touches are matched against
 * that drawn layout to find an annotation and call onClick on release.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.InternalFoundationTextApi
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

import com.evtera.cabinet1c.R

@OptIn(ExperimentalComposeUiApi::class, InternalFoundationTextApi::class)
@Composable
fun HighlightText(
    text: AnnotatedString,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,

    searchText: String,
    footer: @Composable (TextLayoutResult) -> Unit,
    onClick: (AnnotatedString.Range<String>) -> Unit,
) {
    // Case-insensitive search that treats "ё" as "е" and line breaks as spaces
    val textWithoutYo = text.text.replace("ё", "е").replace("Ё", "Е")
    // Each replacement swaps one character for one, so positions in normalizedText match positions
    // in text. For example, "Ёлка\nзелёная" becomes "Елка зеленая", and the search "елка" is found
    // at 0.
    val normalizedText = textWithoutYo.replace("\n", " ")
    val normalizedSearchText = searchText.replace("ё", "е").replace("Ё", "Е")

    val startSearchPos = normalizedText.indexOf(normalizedSearchText, 0, true)
    // searchText.length equals the normalized search length because normalizing does not change
    // length. For a match at 0 with "елка", endSearchPos = 0 + 4 = 4, so characters 0..3 get the
    // highlight.
    val endSearchPos = searchText.length + startSearchPos

    // An empty search string makes indexOf return 0, and a blank one would match spaces, so
    // neither turns on highlighting.
    val searchIsEnable = searchText.isNotBlank() && startSearchPos != -1

    val density = LocalDensity.current
    val resourceLoader = LocalFontFamilyResolver.current

    // The color comes from the explicit color if specified, otherwise from the style's color,
    // otherwise from the current content color with the content alpha applied.
    val textColor = color.takeOrElse {
        style.color.takeOrElse { LocalContentColor.current.copy(alpha = LocalContentAlpha.current) }
    }
    val selectColor = colorResource(R.color.red_select_text)


    // Only the width is bounded. Minimum width is 0 and height is unbounded, so 200.dp at density
    // 2.0 gives a maxWidth of 400 px.
    val constraints = Constraints(maxWidth = with(density) { maxWidth.toPx().toInt() })
    // Parameters that are not Unspecified or null override the style, and a null textAlign keeps
    // the style's own alignment.
    val mergedStyle = style.merge(
        TextStyle(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign ?: style.textAlign,
            lineHeight = lineHeight,
        )
    )
    // Lines wrap as in the displayed text, without the maxLines limit. This gives the width and
    // count of the lines as drawn.
    val textMeasurer = rememberTextMeasurer()
    // The layout is measured again only when the text, merged style, width limit or softWrap
    // changes.
    val expandedTextLayout = remember(text, mergedStyle, constraints.maxWidth, softWrap) {
        textMeasurer.measure(
            text = text,
            style = mergedStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = Int.MAX_VALUE,
            constraints = constraints,
            layoutDirection = LayoutDirection.Ltr,
            density = density,
            fontFamilyResolver = resourceLoader,
        )
    }

    // The copy keeps every span and string annotation of text, and adds the highlight color over
    // [startSearchPos, endSearchPos).
    val textWithSearch = buildAnnotatedString {
        append(text)
        if (searchIsEnable) {
            addStyle(
                SpanStyle(
                    color = selectColor
                ), startSearchPos, endSearchPos
            )
        }
    }



    // The layout BasicText draws, for resolving touches
    val drawnLayout = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Width of the widest line of the full layout
    val widthState = remember(expandedTextLayout) {
        (0 until expandedTextLayout.multiParagraph.lineCount).maxOf { lineIndex ->
            expandedTextLayout.getLineRight(lineIndex)
        }
    }
    // The Column stacks the drawn text and the footer from the top-left.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // BasicText applies maxLines and overflow, so it can show fewer lines than
        // expandedTextLayout holds.
        BasicText(
            text = textWithSearch,
            modifier = Modifier
                .width(with(density) {
                    // The text is narrowed to its widest line instead of filling the
                    // Column, capped by the layout's maxWidth constraint.
                    widthState.toDp()
                })
                .pointerInteropFilter { event ->
                    when (event.action) {
                        // Returning true claims the gesture so its ACTION_UP is delivered here.
                        // Returning false, when there is no annotation under the finger or no
                        // layout yet, leaves the touch to other handlers.
                        MotionEvent.ACTION_DOWN -> {
                            // The offset is resolved against the layout BasicText draws, so a
                            // touch on a wrapped line finds its own character.
                            val textOffset =
                                drawnLayout.value?.getOffsetForPosition(Offset(event.x, event.y))
                                    ?: return@pointerInteropFilter false
                            // Any string annotation at that offset counts, whatever its tag.
                            val annotation = text.getStringAnnotations(textOffset, textOffset)
                                .firstOrNull() != null
                            // The result is true only when the press lands on an annotated range.
                            annotation
                        }

                        // This branch is reached only after ACTION_DOWN returned true, so the
                        // press started on an annotation.
                        MotionEvent.ACTION_UP -> {
                            // Without a drawn layout the release is still consumed, but onClick is
                            // not called.
                            val textOffset =
                                drawnLayout.value?.getOffsetForPosition(Offset(event.x, event.y))
                                    ?: return@pointerInteropFilter true
                            // Annotations are read from text because textWithSearch adds only a
                            // color span. Only the first annotation at the offset is passed to
                            // onClick.
                            text.getStringAnnotations(textOffset, textOffset).firstOrNull()?.let {
                                onClick(it)
                            }
                            true
                        }

                        else -> {
                            // Moves, cancels and other actions are not consumed.
                            false
                        }
                    }
                },
            style = mergedStyle,
            onTextLayout = { drawnLayout.value = it; onTextLayout(it) },
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent,
        )
        // The footer gets the full wrapped layout, independent of maxLines and overflow on the
        // displayed text.
        footer(expandedTextLayout)
    }


}
