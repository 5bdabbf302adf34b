/*
 * Provides the smaller pieces that the feed message layouts put together: button rows for
 * approving and for rating, an author-and-date line, a from-to line, a header with a status pill,
 * a status line with an icon, and texts whose tail is set in another weight or color. Two helpers
 * come as pairs of overloads. The string-resource MessageAnnotatedText resolves its id and
 * forwards to the String one, and the four-string SystemMessageStatusText builds a Spanned and
 * forwards to the Spanned one, which hands it to SystemMessageStatusTextContent inside a
 * full-width BoxWithConstraints. Widths for wrapped text come from callers in Dp.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TypefaceSpan
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.ColorOutlinedImageButton
import com.evtera.application.android.cabinet.core.composeUI.GreenFilledButton
import com.evtera.application.android.cabinet.core.composeUI.RedOutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws the direction arrow at full row height with 6.dp on each side; the String the lambda
 * receives is not used.
 */
val DirectionArrowLambda: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_direction_arrow),
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 6.dp)
    )
}

/**
 * A one-line prompt, then decline and approve buttons, each 58.dp wide with 8.dp corners. enabled
 * is passed to both buttons; the prompt never wraps and ends in an ellipsis when it does not fit.
 */
@Composable
fun ApprovingWidget(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDeclineClick: () -> Unit,
    onApproveClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.chat_request_message_confirm),
            modifier = Modifier.padding(end = 6.dp),
            color = textColorSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        RedOutlinedButton(
            modifier = Modifier
                .width(58.dp),
            text = R.string.chat_request_message_decline_button,
            cornerRadius = 8.dp,
            enable = enabled,
            onClick = { onDeclineClick() }
        )
        GreenFilledButton(
            modifier = Modifier
                .width(58.dp),
            text = R.string.chat_request_message_confirm_button,
            cornerRadiusDp = 8.dp,
            enable = enabled,
            onClick = { onApproveClick() }
        )
    }
}

/**
 * Builds one 12.sp secondary line from the author's name and the time. A null userName leaves only
 * the time; otherwise two plain spaces separate the name and the time.
 */
@Composable
fun AuthorAndDateApprove(
    userName: String?,
    date: Date,
    textWidth: Dp
) {
    val authorText = userName?.plus("  ") ?: ""
    // The timestamp follows dd.MM.yyyy, HH:mm in the default locale, and its one space becomes a
    // non-breaking space, so the date and the time never wrap apart. The formatter is created anew
    // on each composition.
    val timestamp = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
        .format(date).replace(" ", "\u00A0")
    FeedTextLayout(
        authorText + timestamp,
        12.sp,
        textWidth,
        textColorSecondary,
        null,
        0
    )
}

/**
 * Draws the rating area of an evaluation request in one of three shapes chosen by its status. The
 * three callbacks may be null and are used only by the AWAIT shape.
 */
@Composable
fun EvaluationRequestWidget(
    modifier: Modifier = Modifier,
    evaluation: FeedActOptionsEvaluationRequest,
    textWidth: Dp,
    enabled: Boolean,
    onLikeClick: (() -> Unit)?,
    onDislikeClick: (() -> Unit)?,
    onNotResolvedClick: (() -> Unit)?
) {
    // Holds the measured pixel width of the CLOSED column across recompositions. It starts at 0
    // and is written by onGloballyPositioned after layout, so the author line is first sized
    // against 0.dp and is recomposed once the real width is known.
    val columnWidth = remember {
        mutableIntStateOf(0)
    }
    // status.icon(result) picks the icon; a null result leaves the row without an image.
    val statusResource = evaluation.status
    val resultResource = evaluation.result
    val resultDate = evaluation.date
    val resultAuthor = evaluation.author

    // CLOSED shows the icon with the author and date inside a measured column. AWAIT shows the
    // rating buttons. The remaining statuses show the icon and status text, with the author and
    // date laid out against the caller's textWidth.
    when (evaluation.status) {
        FeedActOptionsEvaluationRequestStatus.CLOSED -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                statusResource.icon(resultResource)?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null
                    )
                }
                // The measured column width limits the author and date text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .onGloballyPositioned { coordinates ->
                            columnWidth.intValue = coordinates.size.width
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The author line needs both the author's user name and the date. The width
                    // passed is the measured column width converted back to Dp.
                    if (resultAuthor?.userName != null && resultDate != null) {
                        AuthorAndDateApprove(
                            resultAuthor!!.userName,
                            resultDate,
                            with(LocalDensity.current) { columnWidth.intValue.toDp() }
                        )
                    }
                }
            }
        }

        // AWAIT: a prompt with like and dislike buttons, 50.dp by 32.dp, packed to the end of the
        // first row, and a 208.dp not-resolved button in red2 on a second end-aligned row. A null
        // callback makes its button do nothing; enabled applies to all three buttons.
        FeedActOptionsEvaluationRequestStatus.AWAIT -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 6.dp),
                        text = stringResource(id = R.string.chat_evaluation_request_status_await),
                        color = textColorSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    ColorOutlinedImageButton(
                        modifier = Modifier.width(50.dp).height(32.dp),
                        drawable = R.drawable.ic_like,
                        cornerRadius = 8.dp,
                        enable = enabled,
                        onClick = { onLikeClick?.invoke() }
                    )
                    ColorOutlinedImageButton(
                        modifier = Modifier.width(50.dp).height(32.dp),
                        drawable = R.drawable.ic_dislike,
                        cornerRadius = 8.dp,
                        enable = enabled,
                        onClick = { onDislikeClick?.invoke() }
                    )
                }
                Row(modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                    ) {
                    ColorOutlinedImageButton(
                        modifier = Modifier.width(208.dp).heightIn(min = 34.dp),
                        text = R.string.chat_evaluation_request_my_question_not_resolved,
                        colorText = R.color.red2,
                        drawable = R.drawable.ic_not_resolved,
                        cornerRadius = 8.dp,
                        enable = enabled,
                        onClick = { onNotResolvedClick?.invoke() }
                    )
                }
            }
        }

        else -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),

            ) {
                statusResource.icon(resultResource)?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null
                    )
                }
                // There is no else branch, so this when must list every status. CLOSED and AWAIT
                // cannot reach here, but they are kept so that a new enum value fails compilation
                // instead of silently showing no text.
                val statusText = when (statusResource) {
                    FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED -> {
                        stringResource(R.string.chat_evaluation_request_status_not_resolved)
                    }

                    FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO -> {
                        stringResource(R.string.chat_evaluation_request_status_closed_auto)
                    }

                    FeedActOptionsEvaluationRequestStatus.CLOSED,
                    FeedActOptionsEvaluationRequestStatus.AWAIT -> null
                }

                // Only NOT_RESOLVED and CLOSED_AUTO have text; it is medium 14.sp in dark_gray_33.
                statusText?.let {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.dark_gray_33),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // The author line is emitted after the Row rather than inside it, so it is a separate
            // child of the caller's layout and does not get modifier.
            if (resultAuthor?.userName != null && resultDate != null) {
                AuthorAndDateApprove(resultAuthor!!.userName, resultDate, textWidth)
            }
        }

    }
}

/**
 * Joins from, a 23.sp by 14.sp arrow placeholder and to into one 12.sp Text. The id "icon" links
 * appendInlineContent to the map entry that draws the arrow, centered vertically on the line.
 */
@Composable
fun FromToWidget(
    from: String,
    to: String,
    color: Color,
) {
    val inlineContent = mapOf(
        "icon" to InlineTextContent(
            Placeholder(
                width = 23.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null
            )
        }
    )

    val annotatedText = buildAnnotatedString {
        append(from)
        appendInlineContent("icon")
        append(to)
    }

    Text(
        text = annotatedText,
        color = color,
        fontSize = 12.sp,
        inlineContent = inlineContent,
    )
}

/**
 * The title on the left takes the remaining width. When showStatus is true, an 8.dp gap and the
 * status pill follow; when it is false, neither is drawn and statusRes and colorRes are not
 * resolved.
 */
@Composable
fun HeaderWithStatus(
    @StringRes textRes: Int,
    @StringRes statusRes: Int,
    @ColorRes colorRes: Int,
    showStatus: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = textRes),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        if (showStatus) {
            Spacer(modifier = Modifier.width(8.dp))
            StatusWidget(textRes = statusRes, colorRes = colorRes)
        }
    }
}

/**
 * Resolves textRes and forwards every argument to the String overload. Its accentWeight default is
 * Medium, while the String overload defaults to Normal.
 */
@Composable
fun MessageAnnotatedText(
    @StringRes textRes: Int,
    color: Color = textColorSecondary,
    accentColor: Color = color,
    accentText: String,
    accentWeight: FontWeight? = FontWeight.Medium,
    fontSize: Float = 14f,
    lineHeight: TextUnit = 17.5.sp,
    fontWeight: FontWeight? = FontWeight.Normal,
) {
    MessageAnnotatedText(
        text = stringResource(id = textRes),
        color = color,
        accentColor = accentColor,
        accentText = accentText,
        accentWeight = accentWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight
    )
}

/**
 * A 20.dp icon and the status text in medium 14.sp, 8.dp apart and vertically centered.
 */
@Composable
fun MessageStatus(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(size = 20.dp),
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        stringResource(id = textRes)
        Text(

            text = stringResource(id = textRes),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A one-line pill of 11.sp text, clipped to a 42.dp rounded shape with a 1.dp border; the border
 * and the text share the color from colorRes.
 */
@Composable
fun StatusWidget(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @ColorRes colorRes: Int,
) {
    val shape = RoundedCornerShape(42.dp)
    Text(
        modifier = modifier
            .clip(shape = shape)
            .border(
                width = 1.dp,
                color = colorResource(id = colorRes),
                shape = shape
            )
            .padding(horizontal = 9.dp, vertical = 3.dp),
        text = stringResource(id = textRes),
        color = colorResource(id = colorRes),
        fontSize = 11.sp,
        maxLines = 1
    )
}

/**
 * Assembles the status sentence from up to four parts before handing it to the Spanned overload.
 * Example: accent "Name", secondary "approved", extra "the plan", suffix "today" give "Name
 * approved the plan today", with the first and third parts in sans-serif-medium.
 */
@Composable
fun SystemMessageStatusText(
    accentText: String,
    secondaryText: String,
    extraText: String? = null,
    suffixText: String? = null,
    messageArgs: MessageArgs,
) {
    val text = SpannableStringBuilder().apply {
        // An empty accentText adds nothing, not even the trailing space, so the sentence then
        // starts with secondaryText.
        if (accentText.isNotEmpty()) {
            // SPAN_INCLUSIVE_EXCLUSIVE does not extend a span over text appended after its end, so
            // the parts appended next stay in the regular typeface.
            append(
                "$accentText ",
                TypefaceSpan("sans-serif-medium"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        append(secondaryText)
        if (extraText != null) {
            append(
                " $extraText",
                TypefaceSpan("sans-serif-medium"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (suffixText != null) {
            append(" $suffixText")
        }
    }

    // SpannedString makes an immutable copy of the builder before it is passed on.
    SystemMessageStatusText(
        text = SpannedString(text),
        messageArgs = messageArgs
    )
}

/**
 * Draws the text, one space, then accentText in accentColor and accentWeight, all in one Text
 * whose width wraps its content. An empty accentText still leaves the trailing space. fontSize is
 * a plain Float converted to sp.
 */
@Composable
fun MessageAnnotatedText(
    text: String,
    color: Color = textColorSecondary,
    accentColor: Color = color,
    accentText: String,
    accentWeight: FontWeight? = FontWeight.Normal,
    fontSize: Float = 14f,
    lineHeight: TextUnit = 17.5.sp,
    fontWeight: FontWeight? = FontWeight.Normal,
) {

    Text(
        text = buildAnnotatedString {
            append(text)
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = accentColor,
                    fontWeight = accentWeight
                )
            ) {
                append(accentText)
            }
        },
        modifier = Modifier
            .wrapContentWidth(),
        color = color,
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
    )
}

/**
 * Wraps the text in a full-width BoxWithConstraints and lets SystemMessageStatusTextContent draw
 * it with the message arguments.
 */
@Composable
fun SystemMessageStatusText(
    text: Spanned,
    messageArgs: MessageArgs,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth(1f)
    ) {
        SystemMessageStatusTextContent(messageArgs, text)
    }
}
