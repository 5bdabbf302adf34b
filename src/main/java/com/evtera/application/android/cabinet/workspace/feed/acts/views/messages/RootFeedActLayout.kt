/*
 * Draws one root feed act as a chat row: an avatar with a source badge, a coloured bubble holding
 * the author name, a forwarded-from line, a quote, caller-supplied body content, forwarded-to rows
 * and a footer with an edited mark, the time and a read mark, then a send-status icon for local
 * messages and an optional thread summary below. Highlighting works through a local colour state.
 * The LaunchedEffect sets it to the highlight colour when highlightFeedId matches this message.
 * animateColorAsState animates towards that colour, and its finish listener sets the state back to
 * the own colour, so the bubble flashes and then fades. The bubble writes its measured width into
 * outerWidth, which the long-press handler reads. borderEvaluation adds an outline when the act
 * carries an evaluation request.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.annotationClick
import com.evtera.application.android.cabinet.core.composeUI.createTextIcon
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.MessageArrangement
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedColors
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedShapes
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.cabinet1c.R

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The content lambda runs inside the padded inner column of the bubble. It gets the usable width
 * (maxWidth minus 20dp, so 230dp), an empty first slot, and a second slot that draws the act body
 * followed by its attachments, so the caller decides where they go.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun RootFeedActLayout(
    messageArgs: MessageArgs,
    content: @Composable ColumnScope.(
        contentMaxWidth: Dp,
        @Composable () -> Unit,
        @Composable () -> Unit
    ) -> Unit,
) {
    // Caps the bubble width. The inner column pads 10dp on each side, which is why 20dp is taken
    // off before the width is handed to content.
    val maxWidth = 250.dp

    // Filled by onGloballyPositioned with the bubble's width. Because it.size.width is an Int
    // turned into Dp and read back, the float equals the pixel count, for example 612f for a 612px
    // bubble.
    val outerWidth = remember { mutableFloatStateOf(0f) }

    // The author's own side takes precedence. The message side is used only when authorUser is
    // null. This value picks the row arrangement, the name alignment, whether the read mark is
    // shown and which side the thread line is drawn on.
    val isClient = (messageArgs.message.authorUser?.side ?: messageArgs.message.side) == FeedSide.CLIENT

    // An unknown author counts as not me, so the message gets the outsourcer colours and shows the
    // author name.
    val isMe = messageArgs.message.authorUser?.isMe ?: false

    // A joined thread cancels the tight group spacing and the avatar placeholder, and it adds the
    // thread summary under the bubble.
    val hasJoinedThread = messageArgs.message.thread != null

    val relations = messageArgs.message.feedActRelations

    val isThreadLayout = messageArgs.isThreadLayout

    // The bubble colour depends on isMe, not on isClient, so another client-side user gets the
    // outsourcer colour.
    val selfColor = if (isMe) FeedColors.clientColor else FeedColors.outsourcerColor

    val highlightColor = if (isMe) FeedColors.clientHighlightColor else FeedColors.outsourcerHighlightColor

    // Any evaluation request switches on the outline from borderEvaluation.
    val isEvaluate = messageArgs.message.evaluationRequest != null

//    Логіка анімації підсвічування
    val animatedBackColor = remember { mutableStateOf(selfColor) }

    // The direction of the animation is read from the target. Heading back to the own colour takes
    // 700ms after a 500ms delay. Heading to the highlight takes 400ms and starts at once. So a
    // highlight fades in for 400ms, holds for 500ms and fades out for 700ms, about 1.6s in all.
    val targetBackColor = animatedBackColor.value
    val duration = if (targetBackColor == selfColor) 700 else 400
    val delay = if (targetBackColor == selfColor) 500 else 0

    // The finish listener is remembered with selfColor and messageArgs as keys, so it compares
    // against the current own colour. It resets the target only when the animation has ended on a
    // colour other than the own one, which prevents a loop.
    val animatedBackColorState =
        animateColorAsState(
            targetValue = targetBackColor,
            animationSpec = tween(
                durationMillis = duration,
                delayMillis = delay,
                easing = LinearEasing
            ),
            label = "animatedBackColor",
            finishedListener = remember(selfColor, messageArgs) {
                { color: Color ->
                    // after the highlight has been shown, fade back to the own color
                    if (color != selfColor) {
                        animatedBackColor.value = selfColor
                    }
                }
            }
        )


    // Keyed on the highlighted id, so the effect runs only when that id changes, and asking again
    // for the same id does not flash again. A null id leaves the colour alone. A match starts the
    // highlight. Any other id sends this bubble back to its own colour.
    LaunchedEffect(messageArgs.highlightFeedId.value) {
        if (messageArgs.highlightFeedId.value != null) {
            when (messageArgs.message.id) {
                messageArgs.highlightFeedId.value -> {
                    animatedBackColor.value = highlightColor
                }

                else -> {
                    animatedBackColor.value = selfColor
                }
            }
        }
    }

    // Built from the negated client flag and used as the horizontal arrangement of the row below.
    val arrangement = MessageArrangement(isClient.not())


    // quoteSwipe comes before padding in the chain, so it covers the whole full-width row and not
    // only the padded area. Grouped messages without a thread get 0dp top padding so they sit
    // close together. All others get 4dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .quoteSwipe(message = messageArgs.message, feedQuoteArg = messageArgs.feedQuoteArg)
            .padding(
                start = 10.dp,
                top = if (messageArgs.feedGroupArg.hasGroupTop && !hasJoinedThread) 0.dp else 4.dp,
                end = 10.dp,
                bottom = 4.dp
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.Top
        ) {

            // When hasGroupBottom is set and there is no thread, a 40dp spacer, the same size as
            // the avatar, stands in for it so the bubbles in the group stay lined up.
            if (messageArgs.feedGroupArg.hasGroupBottom && !hasJoinedThread) {
                Spacer(modifier = Modifier.size(40.dp))

            } else {
                // The box aligns to the bottom of the row so the avatar sits level with the
                // bubble's bottom edge. BottomEnd together with the 4dp x offset puts the source
                // badge over the avatar's lower right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.Bottom)
,
                    contentAlignment = Alignment.BottomEnd,
                ) {
                    Avatar(
                        modifier = null,
                        imageUrl = messageArgs.message.authorUser?.avatarUrl,
                        name = messageArgs.message.userName,
                        size = 40.dp,
                        fontSize = 16.sp
                    )

                    // A null result means the act has no source icon, and no badge is drawn.
                    val iconSourceId = messageArgs.message.iconOfSource()

                    if (iconSourceId != null) {
                        Image(
                            painter = painterResource(iconSourceId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .offset(
                                    x = 4.dp
                                )
                        )
                    }

                }


            }


            Spacer(modifier = Modifier.size(6.dp))

            // widthIn caps the bubble at 250dp, and IntrinsicSize.Max then makes it as wide as its
            // widest child, so short messages give narrow bubbles. The background is painted
            // before the clip, and the evaluation border is added after the clip, so both follow
            // messageShape.
            Column(
                modifier = Modifier
                    .widthIn(max = maxWidth)
                    .width(IntrinsicSize.Max)
                    .background(
                        color = animatedBackColorState.value,
                        shape = FeedShapes.messageShape,
                    )
                    .clip(FeedShapes.messageShape)
                    .borderEvaluation(isEvaluate)
                    .onGloballyPositioned {
                        outerWidth.floatValue = it.size.width.dp.value
                    }
                    // A long press opens the message's menu beside the bubble; keyed on the message, so
                    // recompositions don't restart a press.
                    .pointerInput(messageArgs.message.id) { detectLeftOffsetLongClick(messageArgs, outerWidth) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // The author name appears only on the first message of a group, never on the
                // user's own messages, and never on forwarded ones, because their forwarded line
                // names the author. On the client side it is aligned to the end.
                if (messageArgs.feedGroupArg.hasGroupTop.not()) {
                    if (isMe.not() && messageArgs.message.moved?.from == null) {
                        val alignment = if (isClient) Alignment.End else Alignment.Start
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 10.dp,
                                    top = 8.dp,
                                    end = 10.dp,
                                    bottom = 0.dp,
                                )
                                .align(alignment),
                            text = messageArgs.message.userName,
                            color = textColorSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }


                // The 10dp side padding here is what the 20dp taken from maxWidth makes room for.
                // Its children are spaced 8dp apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 8.dp,
                            end = 10.dp,
                            bottom = 0.dp,
                        )

                ) {

                    if (messageArgs.message.moved?.from != null) {
                        // The condition on the previous line has already confirmed that moved.from
                        // is non-null.
                        val source = messageArgs.message.moved!!.from!!
                        val inlineContentIcon = createTextIcon(R.drawable.ic_forwarded_to)

                        // Filled by onTextLayout and handed to annotationClick, so taps can be
                        // related to the laid-out text.
                        val layoutResult = remember {
                            mutableStateOf<TextLayoutResult?>(null)
                        }

                        // The topic the act was forwarded from.
                        val name = relations.topics[source.topicId.value] ?: ""

                        // Starts with the original author's name. When the current message author
                        // differs from the source author and the viewer is not the author, the
                        // current user's name is placed between the two forwarded strings.
                        // Otherwise the single forwarded string is used. The source topic then
                        // follows in blue under a "link" annotation.
                        val forwardedFromText = buildAnnotatedString {
                            // Gives an empty name when the source author has no id or the id is
                            // not in participants.
                            append(source.author.id?.value?.let { relations.participants[it]?.name ?: "" } ?: "")
                            if (messageArgs.message.author.id != source.author.id && isMe.not()) {
                                append(" ${stringResource(R.string.feed_forwarded_1)}")
                                append(" ${messageArgs.message.userName}")
                                append(" ${stringResource(R.string.feed_forwarded_2)}")

                            } else {
                                append(" ${stringResource(R.string.feed_forwarded)}")

                            }
                            withStyle(SpanStyle(color = colorResource(R.color.blue_chat))) {
                                withAnnotation(tag = "link", annotation = "") {
                                    // The non-breaking space keeps the inline icon on the same
                                    // line as the topic name when the text wraps.
                                    append(" ${name}\u00A0")
                                    // Uses the first key of the map from createTextIcon. The same
                                    // map is passed to Text as inlineContent, so the key resolves
                                    // to the icon.
                                    appendInlineContent(inlineContentIcon.keys.first())
                                }
                            }
                        }

                        Text(
                            text = forwardedFromText,
                            modifier = Modifier.annotationClick(
                                layoutResult = layoutResult,
                                onAction = { }
                            ),
                            color = textColorSecondary,
                            fontSize = 12.sp,
                            inlineContent = inlineContentIcon,
                            onTextLayout = { layoutResult.value = it }
                        )

                    }

                    // The quote is flattened to one line by replacing newlines with spaces and
                    // trimming. It is run through toFeedAnnotatedString with the act relations,
                    // and only its plain text is passed on, so any styling is dropped. The
                    // quoteUser name is preferred over the quote's stored author name.
                    if (messageArgs.message.quote != null) {
                        val quoteText = messageArgs.message.quote!!.text
                            .replace("\n", " ").trim().toFeedAnnotatedString(
                                relations = relations
                            )

                        // A tap forwards the act id and topic id it receives to quoteTopicClick
                        // without changing them.
                        FeedQuoteLayout(
                            quote = messageArgs.message.quote!!,
                            name = messageArgs.message.quoteUser?.name
                                ?: messageArgs.message.quote!!.author.name,
                            text = quoteText.text,
                            icon = messageArgs.message.quote!!.iconOfSource(),
                            onClick = { actId, topicId -> messageArgs.quoteTopicClick(actId, topicId) }
                        )
                    }

                    // The second slot passes the same 230dp width to the body as a plain float
                    // (230f) and draws the attachments after the body.
                    content(
                        maxWidth - 20.dp,
                        {},
                        { RootFeedActLayoutContent(messageArgs, relations, (maxWidth - 20.dp).value); MessageAttachments(messageArgs) },
                    )



                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Destinations forwarded within the same minute share one row. Groups are
                        // ordered by their date.
                        messageArgs.message.moved?.to?.groupBy {
                            // Destinations are grouped by their date formatted to the minute.
                            // Copies made at 10:15:05 and 10:15:40 share a key and a row, while
                            // one made at 10:16 starts a new row. The key string is also printed
                            // as the second line of that row.
                            SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault()).format(it.date)
                        }?.toList()?.sortedBy { it.second.first().date }?.forEach {

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {

                                Image(
                                    painter = painterResource(R.drawable.ic_forwarded_from),
                                    contentDescription = null,
                                    modifier = Modifier.padding(
                                        top = 4.dp,
                                        end = 4.dp
                                    )
                                )
                                // The authors of the copies in this row.
                                val userNames = it.second.map { source -> source.author.userName }.distinct().joinToString()
                                // Author names are made distinct and joined with ", ". Each topic
                                // name gets its own annotation, tagged with the copy id and
                                // carrying the topic id. A topic missing from relations adds empty
                                // text but keeps its annotation.
                                val forwardedToText = buildAnnotatedString {
                                    append(userNames + " ")
                                    // Counts the copies in the row, not the distinct authors, so
                                    // two copies by one author still use the plural string.
                                    if (it.second.size == 1)
                                        append(stringResource(R.string.feed_forwarded_to_one))
                                    else
                                        append(stringResource(R.string.feed_forwarded_to_many))
                                    append(" ")
                                    withStyle(SpanStyle(color = colorResource(R.color.blue_chat))) {
                                        it.second.forEachIndexed { index, item ->
                                            withAnnotation(
                                                tag = item.id.value,
                                                annotation = item.topicId.value,
                                            ) {
                                                append(messageArgs.message.feedActRelations.topics[item.topicId.value] ?: "")
                                                // The separating comma is appended inside the
                                                // annotation of the preceding topic, so it is part
                                                // of that topic's span.
                                                if (index < it.second.size - 1) {
                                                    append(", ")
                                                }
                                            }
                                        }
                                    }
                                    append("\n" + it.first)
                                }
                                val layoutResult = remember {
                                    mutableStateOf<TextLayoutResult?>(null)
                                }
                                Text(
                                    text = forwardedToText,
                                    modifier = Modifier.annotationClick(
                                        layoutResult = layoutResult,
                                        onAction = { }
                                    ),
                                    color = textColorSecondary,
                                    fontSize = 12.sp,
                                    onTextLayout = { result -> layoutResult.value = result }
                                )
                            }
                        }
                    }
                }




                // SpaceBetween places the edited label at the start and the time group at the end.
                // fillMaxWidth fills the width the bubble took from its widest child.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .padding(start = 6.dp)
                        .align(Alignment.End)
                        .alpha(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The if has no braces, so it controls only this Text. The label appears
                    // whenever the inner message has a non-null edited value.
                    if (messageArgs.message.message?.edited != null)
                    Text(
                        text = stringResource(R.string.feed_act_text_edited),
                        modifier = Modifier
    ,
                        color = textColorSecondary,
                        fontSize = 12.sp,
                    )

                    // When the edited label is absent, this empty spacer is the first child, so
                    // SpaceBetween still pushes the time group to the right edge.
                    Spacer(modifier = Modifier)

                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
    ,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())

                        Text(
                            text = formatter.format(messageArgs.message.date),
                            color = textColorSecondary,
                            fontSize = 12.sp
                        )

                        // The comparison is strict. A timestamp of 100 against a first unread of
                        // 120 counts as read, but equal values count as unread.
                        val itIsRead = messageArgs.message.timestamp < messageArgs.firstUnreadByOutsourcerTimestamp

                        // The read mark is shown only for client-side messages that are not local.
                        // Local messages show their send status outside the bubble instead.
                        if (isClient && messageArgs.message.isLocal.not()) {
                            Image(
                                painter = painterResource(if (itIsRead) R.drawable.ic_feed_status_read else R.drawable.ic_feed_status_unread),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 8.dp)
                            )
                        }
                    }

                }


            }

            // Only SENT and ERROR draw an icon beside the bubble. Any other status draws nothing.
            if (messageArgs.message.isLocal) {
                if (messageArgs.message.sendStatus == MessageSendStatus.SENT) {
                    Image(
                        painter = painterResource(R.drawable.ic_message_sent),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 6.dp)
                    )
                } else if (messageArgs.message.sendStatus == MessageSendStatus.ERROR) {
                    Image(
                        painter = painterResource(R.drawable.ic_message_error),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 6.dp)
                    )
                }
            }
        }

        // The thread summary is drawn only when the act has a thread and is not itself shown
        // inside a thread layout. The 20dp inset and the thread line go on the same side as the
        // bubble, left for non-client rows and right for client rows.
        if (hasJoinedThread && isThreadLayout.not()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(
                        start = if (isClient) 0.dp else 20.dp,
                        end = if (isClient) 20.dp else 0.dp,
                    )
            ) {
                if (isClient.not()) {
                    ThreadLine(56.dp, 45.dp, ThreadSide.LEFT)
                }

                // The trailing click lambda ignores both of its arguments.
                ThreadSummary(
                    messageArgs = messageArgs
                ) { _, _ -> }

                if (isClient) {
                    ThreadLine(56.dp, 45.dp, ThreadSide.RIGHT)
                }
            }
        }

    }
}

/**
 * composed builds the modifier when it is applied. With the flag off it returns the receiver
 * unchanged, so nothing is added. With the flag on it adds a 1dp outline in the evaluation colour,
 * following messageShape.
 */
fun Modifier.borderEvaluation(
    isOutlineEvaluation: Boolean
) = composed {
    if (isOutlineEvaluation) {
        border(
            width = 1.dp, color = FeedColors.outlineColorEvaluation, shape = FeedShapes.messageShape
        )
    } else this
}
