package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Intent
import android.text.Spanned
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest
import com.evtera.cabinet1c.R

@Composable
fun SuspensionSystemStatementsMessage(args: MessageArgs) {
    val context = LocalContext.current
    val message = args.message
    // Nothing is rendered unless the message has both a system part and a suspension request.
    val system: FeedActOptionsSystem = message.system ?: return
    val request: FeedActOptionsSystemSuspensionRequest = system.suspensionRequest ?: return

    SystemMessageView(
        message = message,
        type = ButtonType.OPEN,
        onClick = remember(context, args) {
            { _: FeedAct ->
                context.startActivity(
                    Intent(context, SuspensionStatementsActivity::class.java)
                        .putExtra(EXTRA_USER_ACT_ITEM, message.includedMessages.find { it !is FeedActSystem })
                )
                Unit
            }
        },
        content = {
            val text: Spanned = when (request.status) {
                // Runs of whitespace, including line breaks, collapse to one space and the ends
                // are trimmed, so "late \n\n again " becomes "late again".
                FeedActOptionsSystemSuspensionRequest.Status.START ->
                    htmlSpannedStringResource(
                        id = R.string.chat_suspension_statements_started,
                        request.author.userName,
                        fullDateWithSpacesFormat.format(request.suspensionDate),
                        request.reason.replace("\\s+".toPattern().toRegex(), " ").trim()
                    )
                // The finish text shows only the date. The author and reason are not used here.
                FeedActOptionsSystemSuspensionRequest.Status.FINISH ->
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
    // If there is no new-thread part, the message renders nothing.
    val newThread: FeedActOptionsSystemNewThread = message.system?.newThread ?: return
    SystemMessageView(
        message = message,
        type = null,
        onClick = remember {
            { null }
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The author name, the localized phrase and the thread name are passed as separate
                // pieces. The name gets a trailing period.
                SystemMessageStatusText(
                    text = newThread.author.userName,
                    stringResource(R.string.chat_new_thread_add),
                    "${newThread.name}.",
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
    SystemMessageView(
        message = message,
        type = when (threadClosed.status) {
            // These four statuses show no button. Every other status gets a navigate button.
            FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED,
            FeedActOptionsEvaluationRequestStatus.CLOSED,
            FeedActOptionsEvaluationRequestStatus.AWAIT,
            FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO,
            -> null

            else -> ButtonType.NAVIGATE
        },
        onClick = remember(args, threadClosed) {
            // The label lets the early return leave only this click lambda.
            innerClick@{
                // Without an evaluation request id, the click does nothing.
                threadClosed.evaluationRequestId ?: return@innerClick
                // If there is no thread view model, the action is skipped silently.
                args.threadViewModel?.executeAction(
                    action = OpenFeedEvaluationRequestIdAction(
                        threadId = args.threadId,
                        evaluationRequestId = threadClosed.evaluationRequestId
                    )
                )
            }
        },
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
                // The auto-closed text names only the thread, because no user closed it.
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

/**
 * Draws one vertical line the full height of the canvas. By default the canvas is shifted 4dp to
 * the left.
 */
@Composable
fun ThreadLine(
    height: Dp,
    width: Dp,
    side: ThreadSide,
    offset: Dp = (-4).dp
) {
    Canvas(
        modifier = Modifier
            .requiredHeight(height)
            .width(width)
            .offset(x = offset),
        onDraw = remember(side) {
            // Keyed only on side. Size is read on every draw, so changes to height or width do not
            // need a new lambda.
            innerDraw@{
                val size = this.size
                val startPoint: Offset
                val endPoint: Offset
                when (side) {
                    // On the left side the line sits past the right edge, and on the right side
                    // past the left edge, so the two sides mirror each other.
                    ThreadSide.LEFT -> {
                        startPoint = Offset(size.width + offsetPx, 0.dp.toPx())
                        endPoint = Offset(size.width + offsetPx, size.height)
                    }

                    ThreadSide.RIGHT -> {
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
    // The renamed text uses the message's own userName, not an author from the system part.
    val newThread = message.system?.threadRenamed ?: return
    SystemMessageView(
        message = message,
        type = null,
        onClick = remember {
            { null }
        },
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
