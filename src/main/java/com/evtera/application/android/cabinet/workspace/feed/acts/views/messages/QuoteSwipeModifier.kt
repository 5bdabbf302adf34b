/*
 * Turns a feed act into quote and copy text, and makes a message row swipeable to the left to
 * start a quote reply. quoteSwipe keeps the drag offset in one float state that drives the row
 * offset, the fade of the quote marker and the trigger check when the drag ends. The text used for
 * the quote is built before the gesture starts, through toQuoteArgs and getQuoteText. getCopyText
 * picks the text for each act type and falls back to getQuoteText when its result is blank.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.evtera.application.android.cabinet.core.standAloneFullMonthYearDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.cabinet1c.R
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Эмуляция кейса "реплай на сообщение путем движения в лево.
 * Message Layout занимает все место. А круг с изображением начинает двигаться за тачем
 */
fun Modifier.quoteSwipe(message: FeedAct, feedQuoteArg: FeedQuoteArg): Modifier = composed {
    val context = LocalContext.current
    // True while the row may be dragged; it is set to false only while the row animates back, so a
    // new drag cannot fight the animation.
    val swiping = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    // Largest leftward travel in pixels; at density 2 this is 200px, and the reply fires past 80%
    // of it, so -160px.
    val scaleClampMax = with(density) { 100.dp.toPx() }
    val paddingRightExtra = with(density) { 28.dp.toPx() }
    // Horizontal offset in pixels; it stays between -scaleClampMax and 0, so the row can only move
    // left.
    val swipeX = remember { mutableFloatStateOf(0f) }

    // Adds each drag delta and clamps the sum; at density 2, -150 plus -80 gives -230, which is
    // clamped to -200.
    val onDelta: (Float) -> Unit = { delta ->
        val newOffset = swipeX.floatValue + delta
        swipeX.floatValue = max(-scaleClampMax, min(0f, newOffset))
    }
    val swipeableState = rememberDraggableState(onDelta)

    // hitMarker
    val hitMarker = AppCompatResources.getDrawable(context, R.drawable.ic_quote_swipe)!!.toBitmap()
    val hitMarkerImage = hitMarker.asImageBitmap()
    // Half the bitmap height is used on both axes to centre the marker.
    val hitMarkerHalfDimen = hitMarker.height / 2

    // args
    val quoteArgs = message.toQuoteArgs(context)

    val coroutineScope = rememberCoroutineScope()

    // The offset is read inside the lambda, so a change to swipeX moves the row without rebuilding
    // this modifier.
    offset { IntOffset(swipeX.floatValue.roundToInt(), 0) }
        .draggable(
            state = swipeableState,
            orientation = Orientation.Horizontal,
            enabled = swiping.value && feedQuoteArg.enabled,
            startDragImmediately = !swiping.value,
            onDragStopped = {
                coroutineScope.launch {
                    // The reply fires only when the drag ends below -0.8 of the limit; releasing
                    // at -150px on a 200px limit does nothing.
                    if (swipeX.floatValue < -scaleClampMax * 0.8) feedQuoteArg.createAction(quoteArgs)
                    // Dragging is turned off while the row returns to 0; it is turned back on only
                    // after animateTo finishes.
                    swiping.value = false
                    // A new Animatable starts from the current offset, and each frame writes its
                    // value back into swipeX, so the row and the marker fade out together.
                    Animatable(swipeX.floatValue).animateTo(0f) { swipeX.floatValue = value }
                    swiping.value = true
                }
            }
        )
        .drawBehind {
            // Places the marker past the right edge by 28dp, centred vertically, in the shifted
            // row's coordinates, so it travels in from the right as the row moves left.
            val topLeft = Offset(
                x = size.width + paddingRightExtra - hitMarkerHalfDimen,
                y = size.height / 2 - hitMarkerHalfDimen
            )
            // Opacity follows the distance dragged: 0 at rest, 0.5 at -100px on a 200px limit, 1
            // at the limit.
            val alpha = -swipeX.floatValue / scaleClampMax
            drawImage(hitMarkerImage, topLeft, alpha = alpha)
        }
}

/**
 * Собираем данные для построения [QuoteArgs] из [FeedAct]
 */
@Composable
fun FeedAct.toQuoteArgs(context: Context): QuoteArgs {
    val quoteText = getQuoteText(context)
    // Keeps the raw quote text and the act, and passes the plain text of its annotated form as the
    // third value.
    return QuoteArgs(quoteText, this, quoteText.toFeedAnnotatedString(feedActRelations).text)
}

/**
 * Получаем текст сообщения для копирования.
 */
fun FeedAct.getCopyText(context: Context): String {
    val act = this
    // The trimmed content is the default, and each type branch may use or replace it.
    val text = act.content.trim().let { value ->
        when (act.type) {
            // Journal comments copy their content unchanged, and every other system act copies its
            // quote title.
            FeedActType.SYSTEM -> when (act.system?.type) {
                FeedActOptionsSystemType.JOURNAL_COMMENT -> value
                else -> act.getQuoteText(context)
            }
            // Uses the request's own trimmed text, or the content when that is missing.
            FeedActType.ASSIGNMENT_REQUEST -> act.assignmentRequest?.text?.trim() ?: value
            FeedActType.ASSIGNMENT, FeedActType.EMAIL -> value
            FeedActType.DOCUMENT -> when (act.document?.type) {
                FeedActOptionsDocumentType.ONETIME -> {
                    // Builds three lines: a title, the services (empty if missing) and the sum
                    // with its currency; a missing sum is formatted as 0.0.
                    context.getString(R.string.chat_onetime_title) + "\n" +
                        context.getString(R.string.chat_onetime_services, act.document?.onetime?.services ?: "") +
                        "\n" + context.getString(R.string.chat_onetime_sum) + " " +
                        PriceUtils.formatWithFractionMode(
                            act.document?.onetime?.sum ?: 0.0,
                            PriceUtils.FractionMode.FRACTION_AUTO
                        ) + " " + context.getString(R.string.chat_journal_message_currency)
                }
                FeedActOptionsDocumentType.JOURNAL -> act.getQuoteText(context)
                else -> "${act.header}\n${act.content}".trim()
            }
            FeedActType.MESSAGE -> value
            else -> act.getQuoteText(context)
        }
    }
    // Blank results, such as an empty message, fall back to the quote text before annotation, so
    // the copy text is blank only if the quote text is too.
    return (if (text.isBlank()) act.getQuoteText(context) else text)
        .toFeedAnnotatedString(act.feedActRelations, context).text
}

/**
 * Получаем текст цитаты для сообщения.
 */
fun FeedAct.getQuoteText(context: Context): String {
    val act = this
    // Line breaks become spaces, so the quote fits on one line.
    return act.content.replace("\n", " ").trim().let { value ->
        (if (value.isBlank()) {
            val attachments = attachments
            if (attachments?.isEmpty() == false) {
                if (attachments.size == 1) {
                    attachments.first().name
                } else {
                    context.resources.getQuantityString(
                        R.plurals.chat_files,
                        attachments.size,
                        attachments.size
                    )
                }
            } else {
                value
            }
        } else {
            value
        }).let { value ->
            when (this.type) {
                FeedActType.ASSIGNMENT_REQUEST -> context.getString(R.string.chat_assignment_request)
                FeedActType.ASSIGNMENT -> context.getString(R.string.chat_assignment)
                // Emails always use header plus content and ignore the attachment fallback.
                FeedActType.EMAIL -> "${act.header} ${act.content}".replace("\n", " ").trim()
                FeedActType.DOCUMENT -> when (act.document?.type) {
                    FeedActOptionsDocumentType.ONETIME -> context.getString(R.string.chat_onetime_title)
                    FeedActOptionsDocumentType.INVOICE -> context.getString(R.string.chat_invoice_title)
                    FeedActOptionsDocumentType.CONTRACT -> context.getString(R.string.chat_contract_title)
                    // A journal document with journal data shows a title formatted from its
                    // period; without that data it falls back to the value.
                    FeedActOptionsDocumentType.JOURNAL -> act.document?.journal?.let {
                        context.getString(
                            R.string.chat_journal_message_title_format,
                            standAloneFullMonthYearDateFormat.format(it.period)
                        )
                    } ?: value
                    else -> value
                }
                FeedActType.SYSTEM -> when (act.system?.type) {
                    FeedActOptionsSystemType.CLOSING_FILES -> {
                        // Without closing-files data the value is kept; otherwise a count phrase
                        // is wrapped in the title string.
                        act.system?.closingFiles?.let { closingFiles ->
                            context.getString(
                                R.string.chat_file_title_quote,
                                (
                                    closingFiles.count.let { count ->
                                        // Выбираем кол-во по приоритету: клиенты, договора, дебиторки
                                        when {
                                            // Priority order: clients=1 with contracts=3 picks
                                            // contracts, and clients=1 with contracts=1 picks
                                            // debits, even when the debits count is 0.
                                            count.clients > 1 -> {
                                                // Клиенты
                                                context.resources.getQuantityString(
                                                    R.plurals.plurals_by_clients,
                                                    count.clients,
                                                    count.clients
                                                )
                                            }
                                            count.contracts > 1 -> {
                                                // Договора
                                                context.resources.getQuantityString(
                                                    R.plurals.plurals_by_contracts,
                                                    count.contracts,
                                                    count.contracts
                                                )
                                            }
                                            else -> {
                                                // Дебиторки
                                                context.resources.getQuantityString(
                                                    R.plurals.plurals_by_debits,
                                                    count.debits,
                                                    count.debits
                                                )
                                            }
                                        }
                                    }
                                ).startWithUpperCase()
                            )
                        } ?: value
                    }
                    FeedActOptionsSystemType.STATEMENT_FILES -> {
                        // Shows the account name and number when present; otherwise the value is
                        // kept.
                        act.system?.statementFiles?.account?.let {
                            ("${it.name} №${it.number}")
                        } ?: value
                    }
                    FeedActOptionsSystemType.JOURNAL_COMMENT -> {
                        context.getString(R.string.chat_journal_comment_message_title)
                    }
                    else -> value
                }
                else -> value
            }
        }
    }
}
