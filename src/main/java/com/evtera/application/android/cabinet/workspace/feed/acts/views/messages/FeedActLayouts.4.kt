package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.FlatButtonWithIcon
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import com.evtera.cabinet1c.R
import com.evtera.library.commons.nullIfEmpty

@Composable
fun AssignmentRequestMessage(args: MessageArgs) {
    val assignmentRequest = args.message.assignmentRequest
    if (assignmentRequest != null) {
        // The request's own text replaces the message text, so the body slot of RootFeedActLayout
        // renders the request text rather than the original message text.
        val message = args.message.copy(text = assignmentRequest.text)
        val fixedArgs = args.copy(message = message)
        RootFeedActLayout(fixedArgs) { dateWidth, header, body ->
            Text(stringResource(R.string.chat_assignment_request), fontWeight = FontWeight.Medium)
            header()
            body()
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A DONE assignment overrides the request status in both the caption and the icon
                // below. Otherwise the request status alone picks them, so APPROVED and DONE share
                // the same filled OK icon.
                val isDone = assignmentRequest.assignment?.status == AssignmentStatus.DONE
                val isWork = assignmentRequest.assignment?.status == AssignmentStatus.WORK
                MessageStatus(
                    null,
                    if (isDone) R.string.chat_assignment_request_done else when (assignmentRequest.status) {
                        FeedAssignmentRequestStatus.DECLINED -> R.string.chat_assignment_request_declined
                        FeedAssignmentRequestStatus.APPROVED -> R.string.chat_assignment_request_approved
                        FeedAssignmentRequestStatus.AWAIT -> R.string.chat_assignment_request_await
                    },
                    if (isDone) R.drawable.ic_status_ok_filled else when (assignmentRequest.status) {
                        FeedAssignmentRequestStatus.DECLINED -> R.drawable.ic_status_declined_filled
                        FeedAssignmentRequestStatus.APPROVED -> R.drawable.ic_status_ok_filled
                        FeedAssignmentRequestStatus.AWAIT -> R.drawable.ic_status_processing
                    }
                )
                val date = assignmentRequest.date
                // Without a date, the performer line is left out entirely.
                if (date != null) {
                    AuthorAndDateApprove(assignmentRequest.performer.userName, date, dateWidth)
                }
                // The WORK label is shown in addition to the status caption, which still follows
                // the request status in that case.
                if (isWork) {
                    Text(
                        text = stringResource(R.string.chat_assignment_request_work),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            val assignment = assignmentRequest.assignment
            // The navigate button appears only for WORK, DONE and CANCELED assignments. Other
            // statuses, or no assignment, show no button.
            if (assignment != null) when (assignment.status) {
                AssignmentStatus.WORK, AssignmentStatus.DONE, AssignmentStatus.CANCELED -> {
                    FlatButtonWithIcon(
                        text = R.string.chat_journal_message_navigate,
                        textColor = R.color.white,
                        textColorDisabled = if (args.message.authorUser?.isMe == false)
                            R.color.grey_aa else null,
                        icon = R.drawable.ic_navigate_down,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(32.dp),
                        onClick = { onNavigateClick(args, assignment) }
                    )
                }
                else -> Unit
            }
        }
    }
}

@Composable
fun AssignmentRequestSystemMessage(args: MessageArgs) {
    // Only system messages that carry an assignment request render anything; all others produce no
    // UI.
    val assignmentRequest = args.message.system?.assignmentRequest
    if (assignmentRequest != null) {
        SystemMessageView(
            args.message,
            ButtonType.NAVIGATE,
            { onAssignmentRequestAction(args, assignmentRequest, it) }
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(
                        when (assignmentRequest.status) {
                            FeedAssignmentRequestStatus.DECLINED -> R.drawable.ic_status_declined
                            FeedAssignmentRequestStatus.APPROVED -> R.drawable.ic_status_ok
                            FeedAssignmentRequestStatus.AWAIT -> R.drawable.ic_status_processing
                        }
                    ),
                    contentDescription = null
                )
                // The reason is normalized before display, so " need\n  docs " becomes "need
                // docs.", and an empty reason becomes null.
                SystemMessageStatusText(
                    userName = args.message.author.userName,
                    statusCaption = stringResource(
                        when (assignmentRequest.status) {
                            FeedAssignmentRequestStatus.DECLINED -> R.string.chat_assignment_request_user_decline
                            FeedAssignmentRequestStatus.APPROVED -> R.string.chat_assignment_request_user_approve
                            FeedAssignmentRequestStatus.AWAIT -> R.string.chat_assignment_request_user_await
                        }
                    ),
                    // Collapse whitespace runs and end the reason with a period
                    reason = assignmentRequest.reason.nullIfEmpty()
                        ?.let { it.replace("\\s+".toRegex(), " ").trim() + "." },
                    args = args
                )
            }
        }
    }
}
