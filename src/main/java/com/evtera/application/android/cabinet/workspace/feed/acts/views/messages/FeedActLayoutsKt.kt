/*
 * Builds the Compose views that show feed acts in the chat: cards for closing files, statement
 * files and journals, and one-line system notices about messengers, agents, threads, suspensions
 * and periods with no cash. Each view takes a MessageArgs, reads one optional payload from its
 * FeedAct (under system, document or thread) and draws its body only when that payload is present.
 * Card views put their content inside RootFeedActLayout. That layout hands them a Dp and a content
 * slot, and they call the slot between their header and their status block. System notices go
 * through SystemMessageView, which gets an optional ButtonType and a click callback, with
 * SystemMessageStatusText for the wording. Status enums are mapped to string and drawable
 * resources by when blocks. ThreadLine draws a vertical connector line, and openUrl opens the
 * statements screen of the act's organization.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import android.content.Intent
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.evtera.application.android.cabinet.core.composeUI.OutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.core.getStandAloneFullMonthYearDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.cabinet1c.R

val bottomStartPadding = 44.dp

/**
 * Closing-files card: a title, a plural count line, the caller's content, then a status row, and
 * for partly finished work the approved and declined file counts. If system.closingFiles is null,
 * nothing is drawn inside the root layout.
 */
@Composable
fun ClosingFilesMessage(args: MessageArgs) {
    // RootFeedActLayout hands in a Dp, here called startPadding. It is passed on to
    // AuthorAndDateApprove as its third argument, the text width, and is not used as padding in
    // this method.
    RootFeedActLayout(args) { startPadding: Dp, _, content ->
        val closingFiles = args.message.system?.closingFiles
        if (closingFiles != null) {
            val resources = LocalContext.current.resources
            val count = closingFiles.count
            // Count by clients first, then by contracts, otherwise by debits
            val quantityString = if (count.clients > 1) {
                resources.getQuantityString(R.plurals.plurals_by_clients, count.clients, count.clients)
            } else if (count.contracts > 1) {
                // Example: clients = 1 and contracts = 3 skip the first branch, so the contracts
                // plural is built for 3.
                resources.getQuantityString(R.plurals.plurals_by_contracts, count.contracts, count.contracts)
            } else {
                // Reached when neither clients nor contracts is above 1, for example 1 client and
                // 1 contract. The debits plural is then used even when debits is 0 or 1.
                resources.getQuantityString(R.plurals.plurals_by_debits, count.debits, count.debits)
            }
            Text(
                text = stringResource(R.string.chat_file_title),
                fontWeight = FontWeight.Medium
            )
            Text(
                text = quantityString.startWithUpperCase()
            )
            // The caller's slot goes between the count line and the status block, so whatever it
            // adds sits in the middle of the card.
            content()

            val status = closingFiles.status
            val files = closingFiles.files
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                val statusText = when (status) {
                    FeedActOptionsSystemClosingFileStatus.AWAIT -> R.string.chat_file_status_await
                    FeedActOptionsSystemClosingFileStatus.DECLINED -> R.string.chat_file_status_declined
                    FeedActOptionsSystemClosingFileStatus.APPROVED -> R.string.chat_file_status_approved
                    FeedActOptionsSystemClosingFileStatus.DONE -> R.string.chat_file_status_done
                    FeedActOptionsSystemClosingFileStatus.PROCESSING -> R.string.chat_file_status_processing
                }
                // Compares the raw counters. amount = 0 with done = 0 also counts as all done.
                val isAllDone = files.amount == files.done
                val statusIcon = when (status) {
                    FeedActOptionsSystemClosingFileStatus.DECLINED -> R.drawable.ic_status_declined_filled
                    // DONE draws the filled tick only when every file is done, for example 4 of 4.
                    // With 3 of 4 it draws the outline tick, and the breakdown below is shown as
                    // well.
                    FeedActOptionsSystemClosingFileStatus.DONE ->
                        if (isAllDone) R.drawable.ic_status_ok_filled else R.drawable.ic_status_ok
                    FeedActOptionsSystemClosingFileStatus.AWAIT,
                    FeedActOptionsSystemClosingFileStatus.APPROVED,
                    FeedActOptionsSystemClosingFileStatus.PROCESSING -> R.drawable.ic_status_processing
                }
                MessageStatus(Modifier, statusText, statusIcon)
                // The author and date line appears only for decided states. AWAIT and PROCESSING
                // show just the status row.
                if (status == FeedActOptionsSystemClosingFileStatus.DECLINED
                    || status == FeedActOptionsSystemClosingFileStatus.APPROVED
                    || status == FeedActOptionsSystemClosingFileStatus.DONE
                ) {
                    AuthorAndDateApprove(closingFiles.author.userName, closingFiles.date, startPadding)
                }
            }

            // Partly done: show how many files were approved and how many declined
            if (status == FeedActOptionsSystemClosingFileStatus.DONE && files.amount != files.done) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Example: amount = 5 and done = 3 give 3 in green on the approved line and 5
                    // − 3 = 2 on the declined line.
                    MessageAnnotatedText(
                        R.string.chat_approved_title,
                        colorResource(R.color.grey_84),
                        colorResource(R.color.green),
                        files.done.toString(),
                    )
                    MessageAnnotatedText(
                        R.string.chat_declined_title,
                        colorResource(R.color.grey_84),
                        accentText = (files.amount - files.done).toString(),
                    )
                }
            }
        }
    }
}

// Journal message layout: the title, the content, the sum, the status with its approval
// and the button that opens the journal.
@Composable
fun JournalMessage(args: MessageArgs) {
    // The whole body depends on document.journal. Without it, the root layout gets no inner
    // content at all.
    RootFeedActLayout(args) { height, _, _ ->
        args.message.document?.journal?.let { journalDoc ->
            Text(
                text = stringResource(
                    R.string.chat_journal_message_title_format,
                    getStandAloneFullMonthYearDateFormat().format(journalDoc.period)
                ),
                fontWeight = FontWeight.Medium
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                FeedTextLayout(
                    stringResource(R.string.chat_journal_message_content),
                    14.sp,
                    height,
                    textColorSecondary,
                    null,
                    0
                )

                // Only the plain text of the formatted sum is kept. The styles inside the
                // annotated string are dropped, and the accent colour passed here is applied
                // instead.
                MessageAnnotatedText(
                    textRes = R.string.chat_journal_message_sum,
                    accentColor = textColorPrimary,
                    accentText = PriceUtils.annotatedCurrencyFormat(journalDoc.sum, 1.0.em).text
                )

            }

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null status hides both the status row and the approval line. The open button
                // below is still drawn.
                journalDoc.status?.let { status ->
                    MessageStatus(
                        Modifier,
                        textRes = when (status) {
                            // Any status not named in this list falls to the await-confirm text.
                            // In the icon mapping below, the same unnamed statuses fall to the
                            // declined icon.
                            FeedActJournalStatus.UNPUBLISHED -> R.string.chat_journal_message_unpublished
                            FeedActJournalStatus.PUBLISHED -> R.string.chat_journal_message_published
                            FeedActJournalStatus.AGREED -> R.string.chat_journal_message_agreed
                            FeedActJournalStatus.AUTOAGREED -> R.string.chat_journal_message_auto_agreed
                            FeedActJournalStatus.FORMED -> R.string.chat_journal_message_formed
                            FeedActJournalStatus.APPROVING -> R.string.chat_journal_message_approving
                            FeedActJournalStatus.APPROVED -> R.string.chat_journal_message_approved
                            FeedActJournalStatus.REWORK -> R.string.chat_journal_message_rework
                            else -> R.string.chat_journal_message_await_conform
                        },
                        iconRes = when (status) {
                            // The agreed-type statuses share the filled tick. FORMED, APPROVING
                            // and REWORK show the await icon.
                            FeedActJournalStatus.PUBLISHED -> R.drawable.ic_status_ok_filled
                            FeedActJournalStatus.AUTOAGREED,
                            FeedActJournalStatus.AGREED,
                            FeedActJournalStatus.APPROVED -> R.drawable.ic_status_ok_filled

                            FeedActJournalStatus.FORMED,
                            FeedActJournalStatus.APPROVING,
                            FeedActJournalStatus.REWORK -> R.drawable.ic_status_await_fill

                            else -> R.drawable.ic_status_declined_filled
                        }
                    )

                    // No approval line is shown for PUBLISHED. For AUTOAGREED the line keeps the
                    // approval date but passes a null user name.
                    if (status != FeedActJournalStatus.PUBLISHED) {
                        journalDoc.approval?.let { approval ->
                            AuthorAndDateApprove(
                                userName = if (status != FeedActJournalStatus.AUTOAGREED) approval.author.userName else null,
                                date = approval.date,
                                textWidth = height
                            )
                        }
                    }
                }
            }

            val context = LocalContext.current
            // The click action is remembered with context, args and the journal as keys. A new
            // JournalOpenAction is built only when one of them changes between recompositions.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                text = R.string.chat_journal_message_open,
                cornerRadius = 8.dp,
                borderColor = R.color.grey_aa,
                color = R.color.black,
                onClick = remember(context, args, journalDoc) { JournalOpenAction(context, args, journalDoc) }
            )
        }
    }
}

@Composable
fun MessengerSystemMessage(
    args: MessageArgs
) {
    // One-line notice that an agent added a messenger. Nothing is drawn when system.messenger is
    // null, and the notice has no button and an empty click handler.
    val feedAct = args.message
    val messengerLayout = feedAct.system?.messenger

    messengerLayout?.let {
        SystemMessageView(feedAct, type = null, onClick = {}) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_messengers),
                    contentDescription = null
                )
                // The messenger name is chosen by the enum's ordinal, not its constant: positions
                // 1 and 2 get their own strings and every other position gets the generic one.
                // Reordering the enum constants changes which name is shown. A full stop is
                // appended to the chosen name.
                SystemMessageStatusText(
                    messengerLayout.agent.userName,
                    secondaryText = stringResource(id = R.string.chat_messenger_add),
                    extraText = "${stringResource(id = when (messengerLayout.type.ordinal) {
                        1 -> R.string.chat_messenger_telegram
                        2 -> R.string.chat_messenger_vk
                        else -> R.string.chat_messenger_other
                    })}.",
                    messageArgs = args
                )
            }
        }
    }
}

@Composable
fun NewAgentSystemMessage(
    args: MessageArgs
) {
    // Notice that an author added an agent. The author's name is the accent text, and the new
    // agent's name ends the sentence with a full stop.
    val feedAct = args.message
    val newAgentLayout = feedAct.system?.newAgent

    newAgentLayout?.let {
        SystemMessageView(feedAct, type = null, onClick = {}) {
            SystemMessageStatusText(
                it.author.userName,
                secondaryText = stringResource(id = R.string.chat_new_agent_add),
                extraText = "${it.agent.userName}.",
                messageArgs = args
            )
        }
    }
}

@Composable
fun NewThreadSystemMessage(args: MessageArgs, isInThread: Boolean) {
    val feedAct = args.message
    val printingThreadLayout = feedAct.thread
    // When the act has no thread data, or the view is already inside a thread, the plain
    // new-thread notice from SystemNewThreadMessage is shown instead.
    if (printingThreadLayout == null || isInThread) {
        SystemNewThreadMessage(args)
    } else {
        val hasMessages = printingThreadLayout.last != null

        SystemMessageView(feedAct, type = null, onClick = {}) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (firstGroup, secondGroup) = createRefs()
            }
        }
    }
}

@Composable
fun NoCashPeriodSystemMessage(args: MessageArgs) {
    val context = LocalContext.current
    val feedAct = args.message
    val noDbLayout = feedAct.system?.statementNoCashPeriod

    // Notice about a period with no cash movements on an account. It has an OPEN button and is
    // drawn only when system.statementNoCashPeriod is present.
    noDbLayout?.let {
        val context = LocalContext.current
        // The click handler is the invoke method of an OpenStatementClick, remembered per context
        // and payload. The same handler is reused until one of those keys changes.
        SystemMessageView(
            feedAct,
            type = ButtonType.OPEN,
            onClick = remember(context, it) { OpenStatementClick(context, it)::invoke }
        ) {
            // Format arguments go in this order: author name, account number, account name, start
            // date, end date. The order must match the placeholders in the string resource.
            val statement: Spanned = htmlSpannedStringResource(
                R.string.chat_statement_nocashperiod,
                it.author.userName,
                it.account.number,
                it.account.name,
                fullDateWithSpacesFormat.format(noDbLayout.start),
                fullDateWithSpacesFormat.format(noDbLayout.end)
            )

            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                // NoCashPeriodContent returns a function, which is called right away with this
                // BoxWithConstraints scope as its argument.
                NoCashPeriodContent(args, statement)(this)
            }
        }
    }
}

@Composable
fun StatementFilesMessage(args: MessageArgs) {

    // Statement-files card: account name and number, the caller's slot, then the approval status.
    // The Dp from the root layout, here sizeState, goes to AuthorAndDateApprove as its text width.
    RootFeedActLayout(args) { sizeState, _, footerNode ->

        val statementFiles = args.message.system?.statementFiles

        if (statementFiles != null) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                statementFiles.account.let {
                    Text(it.name)
                    Text(
                        stringResource(R.string.chat_bank_number, it.number),
                        color = textColorSecondary,
                    )
                }
            }

            // The caller's slot is placed between the account header and the status block.
            footerNode()

            Column(
                Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                statementFiles.status.let {
                    // All four approval states have their own text. APPROVED and DONE share the
                    // filled tick icon.
                    @StringRes val statusText = when (it) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> R.string.chat_file_status_await
                        FeedActOptionsMessageApprovalStatus.APPROVED -> R.string.chat_file_status_approved
                        FeedActOptionsMessageApprovalStatus.DONE -> R.string.chat_file_status_done
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.string.chat_file_status_declined
                    }
                    @DrawableRes val statusIcon = when (it) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> R.drawable.ic_status_processing
                        FeedActOptionsMessageApprovalStatus.APPROVED,
                        FeedActOptionsMessageApprovalStatus.DONE -> R.drawable.ic_status_ok_filled
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.drawable.ic_status_declined_filled
                    }
                    MessageStatus(Modifier, statusText, statusIcon)
                }
                val author = statementFiles.author
                val date = statementFiles.date
                // The author line needs both values. A known author with no date, or a date with
                // no author, shows no line.
                if (author != null && date != null) {
                    AuthorAndDateApprove(
                        author.userName,
                        date,
                        sizeState,
                    )
                }
            }
        }
    }
}

@Suppress("REDUNDANT_ELSE_IN_WHEN")
@Composable
fun SuspensionSystemClosingMessage(args: MessageArgs) {

    val context = LocalContext.current
    val message = args.message
    val suspensionRequest = message.system?.suspensionRequest

    // Suspension notice for closing. STARTED fills the string with the author and the suspension
    // date. ENDED fills it with the date alone.
    if (suspensionRequest != null) {
        // The OPEN click is remembered per context and args. It calls openUrl, which opens the
        // organization's statements.
        SystemMessageView(
            message,
            ButtonType.OPEN,
            remember(context, args) {
                { openUrl(context, args) }
            }
        ) {
            SystemMessageStatusText(
                when (suspensionRequest.status) {
                    FeedActOptionsSystemSuspensionRequestStatus.STARTED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_closing_started,
                            // Автор началось или закончилось
                            suspensionRequest.author.userName,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                    FeedActOptionsSystemSuspensionRequestStatus.ENDED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_closing_ended,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                },
                args
            )
        }
    }
}

@Suppress("REDUNDANT_ELSE_IN_WHEN")
@Composable
fun SuspensionSystemFinanceMessage(args: MessageArgs) {

    val context = LocalContext.current
    val message = args.message
    val suspensionRequest = message.system?.suspensionRequest

    // Works the same way as the closing notice, but uses the finance strings for STARTED and
    // ENDED.
    if (suspensionRequest != null) {
        SystemMessageView(
            message,
            ButtonType.OPEN,
            remember(context, args) {
                { openUrl(context, args) }
            }
        ) {
            SystemMessageStatusText(
                when (suspensionRequest.status) {
                    FeedActOptionsSystemSuspensionRequestStatus.STARTED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_finance_started,
                            // Автор началось или закончилось
                            suspensionRequest.author.userName,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                    FeedActOptionsSystemSuspensionRequestStatus.ENDED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_finance_ended,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                },
                args
            )
        }
    }
}

@Composable
fun SuspensionSystemStatementsMessage(args: MessageArgs) {
    val context = LocalContext.current
    val message = args.message
    // Either missing level, the system payload or the suspension request, ends the composable
    // early, so nothing is drawn.
    val system: FeedActOptionsSystem = message.system ?: return
    val request: FeedActOptionsSystemSuspensionRequest = system.suspensionRequest ?: return

    SystemMessageView(
        message = message,
        type = ButtonType.OPEN,
        onClick = remember(context, args) {
            { _: FeedAct -> openUrl(context, args) }
        },
        content = {
            val text: Spanned = when (request.status) {
                // The reason has every run of whitespace, line breaks included, turned into one
                // space and is then trimmed. For example, "  late\n  payment " becomes "late
                // payment".
                FeedActOptionsSystemSuspensionRequestStatus.STARTED ->
                    htmlSpannedStringResource(
                        id = R.string.chat_suspension_statements_started,
                        request.author.userName,
                        fullDateWithSpacesFormat.format(request.suspensionDate),
                        request.reason.replace("\\s+".toPattern().toRegex(), " ").trim()
                    )
                FeedActOptionsSystemSuspensionRequestStatus.ENDED ->
                    htmlSpannedStringResource(
                        id = R.string.chat_suspension_statements_ended,
                        fullDateWithSpacesFormat.format(request.suspensionDate)
                    )
            }
            SystemMessageStatusText(
                text = text,
                messageArgs = args
            )
        }
    )
}

@Composable
fun SystemNewThreadMessage(args: MessageArgs) {
    val message = args.message
    // Shows who created a thread and its name, with a full stop added. With no system.newThread,
    // it returns before drawing anything.
    val newThread: FeedActOptionsSystemNewThread = message.system?.newThread ?: return
    SystemMessageView(
        message = message,
        type = null,
        onClick = {},
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SystemMessageStatusText(
                    accentText = newThread.author.userName,
                    secondaryText = stringResource(R.string.chat_new_thread_add),
                    extraText = "${newThread.name}.",
                    messageArgs = args
                )
            }
        }
    )
}

@Composable
fun ThreadClosedSystemMessage(
    args: MessageArgs,
) {
    val message = args.message
    val threadClosed = message.system?.threadClosed ?: return
    // NOT_RESOLVED, CLOSED, AWAIT and CLOSED_AUTO get no button. Any other status gets a NAVIGATE
    // button, but the click handler passed here is empty.
    SystemMessageView(
        message = message,
        type = when (threadClosed.status) {
            // These four statuses show no button.
            FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED,
            FeedActOptionsEvaluationRequestStatus.CLOSED,
            FeedActOptionsEvaluationRequestStatus.AWAIT,
            FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO,
            -> null

            else -> ButtonType.NAVIGATE
        },
        onClick = {},
        content = {
            val text: Spanned = when (threadClosed.status) {
                FeedActOptionsEvaluationRequestStatus.CLOSED -> htmlSpannedStringResource(
                    id = R.string.thread_closed_system_message_closed,
                    threadClosed.author.userName,
                    threadClosed.name
                )
                FeedActOptionsEvaluationRequestStatus.AWAIT -> htmlSpannedStringResource(
                    id = R.string.thread_closed_system_message,
                    threadClosed.author.userName,
                    threadClosed.name
                )
                FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED -> htmlSpannedStringResource(
                    id = R.string.thread_closed_system_message_not_resolved,
                    threadClosed.author.userName,
                    threadClosed.name
                )
                // The automatic-close text takes only the thread name, because no author is put
                // into it.
                FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO -> htmlSpannedStringResource(
                    id = R.string.thread_closed_system_message_closed_auto,
                    threadClosed.name
                )
            }
            SystemMessageStatusText(
                text = text,
                messageArgs = args
            )
        }
    )
}

@Composable
fun ThreadLine(
    height: Dp,
    width: Dp,
    side: ThreadSide,
    offset: Dp = (-4).dp
) {
    val primaryAlpha = colorResource(R.color.grey_e8)
    // The Canvas is held to the given height and width and moved sideways by offset. The vertical
    // line is then drawn inside it at a distance set by the same offset.
    Canvas(
        modifier = Modifier
            .requiredHeight(height)
            .width(width)
            .offset(x = offset),
        onDraw = remember(side, offset, primaryAlpha) {
            // Size is read on every draw, so changes to height or width do not need a new lambda.
            innerDraw@{
                val size = this.size
                val offsetPx = offset.toPx()
                val startPoint: Offset
                val endPoint: Offset
                when (side) {
                    ThreadSide.LEFT -> {
                        // LEFT puts the line at width + offset. Example: width 8 dp and the
                        // default −4 dp give x = 4 dp, from the top of the canvas to its bottom.
                        startPoint = Offset(size.width + offsetPx, 0.dp.toPx())
                        endPoint = Offset(size.width + offsetPx, size.height)
                    }

                    ThreadSide.RIGHT -> {
                        // RIGHT puts the line at −offset. With the default −4 dp this is x = 4 dp
                        // from the left edge.
                        startPoint = Offset(-offsetPx, 0.dp.toPx())
                        endPoint = Offset(-offsetPx, size.height)
                    }
                }
                drawLine(
                    color = primaryAlpha,
                    start = startPoint,
                    end = endPoint,
                )
            }
        }
    )
}

@Composable
fun ThreadRenamedSystemMessage(args: MessageArgs) {
    val message = args.message
    // The rename text uses the act's own userName as the actor and the new name from the
    // threadRenamed payload. Without that payload, nothing is drawn.
    val newThread = message.system?.threadRenamed ?: return
    SystemMessageView(
        message = message,
        type = null,
        onClick = {},
        content = {
            SystemMessageStatusText(
                text = htmlSpannedStringResource(
                    id = R.string.thread_renamed_system_message,
                    args.message.userName,
                    newThread.name
                ),
                messageArgs = args
            )
        }
    )
}

/**
 * Opens the statements of the message's organization, where its suspensions are shown.
 */
internal fun openUrl(context: Context, args: MessageArgs) {
    // The screen key and the organization id's raw value are passed to
    // WorkspaceActivity.getIntent, and the result is started from the given context.
    context.startActivity(WorkspaceActivity.getIntent(context, "statements", args.message.organizationId.value))
}
