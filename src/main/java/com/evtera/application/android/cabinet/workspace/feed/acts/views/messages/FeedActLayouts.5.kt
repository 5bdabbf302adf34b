package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.evtera.application.android.cabinet.core.getFullDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment
import com.evtera.cabinet1c.R

// Builds the click handler of an assignment system message.
private fun assignmentAction(
    args: MessageArgs,
    assignment: FeedActOptionsSystemAssignment
): (MessageArgs) -> Unit = {
    when (assignment.status) {
        // The order URL may be null here.
        AssignmentStatus.APPROVING -> args.onEvent(MessageEvent.GoToUrl(args.message.order?.url))
        AssignmentStatus.PROCESSING -> args.onEvent(
            MessageEvent.GoToUrl(args.message.assignment?.timesheetUrl)
        )

        // DONE always navigates with a null URL. CANCELLED and TEMPLATE do nothing on tap.
        AssignmentStatus.DONE -> args.onEvent(MessageEvent.GoToUrl(null))
        else -> {}
    }
}

/**
 * Renders an assignment system message as a status icon plus status text, with a tap handler that
 * depends on the status.
 */
@Composable
fun AssignmentSystemMessage(args: MessageArgs) {
    // Nothing is drawn when the message carries no system assignment.
    val assignment = args.message.system?.assignment ?: return
    // The handler is rebuilt only when args or assignment change, so recompositions reuse the same
    // lambda.
    SystemMessageView(
        message = args.message, onClick = remember(args, assignment) { assignmentAction(args, assignment) },
        type = ButtonType.NAVIGATE
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(
                    when (assignment.status) {
                        AssignmentStatus.PROCESSING -> R.drawable.ic_status_processing
                        AssignmentStatus.CANCELLED -> R.drawable.ic_status_declined
                        AssignmentStatus.APPROVING -> R.drawable.ic_status_ok
                        AssignmentStatus.DONE,
                        AssignmentStatus.TEMPLATE -> R.drawable.ic_status_ok
                    }
                ), contentDescription = null
            )
            // Number and date formatted once and reused as the title or extra in every branch
            // below.
            val statusTitle = stringResource(
                R.string.chat_assignment_status_number_date, assignment.number,
                getFullDateFormat().format(assignment.date)
            )
            when (assignment.status) {
                AssignmentStatus.TEMPLATE -> SystemMessageStatusText(
                    title = statusTitle.startWithUpperCase(),
                    subtitle = stringResource(R.string.chat_assignment_status_template),
                    args = args
                )

                AssignmentStatus.PROCESSING -> SystemMessageStatusText(
                    title = statusTitle.startWithUpperCase(),
                    subtitle = stringResource(R.string.chat_assignment_status_approving),
                    args = args
                )

                // Only the plain text of the annotated currency string is kept, so its styling,
                // including fontSize, is dropped.
                AssignmentStatus.APPROVING -> SystemMessageStatusText(
                    title = statusTitle.startWithUpperCase(),
                    subtitle = stringResource(R.string.chat_assignment_status_sum),
                    extra = PriceUtils.annotatedCurrencyFormat(
                        value = assignment.sum, fontSize = 1.0.em
                    ).text,
                    action = stringResource(R.string.chat_assignment_status_work),
                    args = args
                )

                // A SYSTEM cancel shows the automatic-cancel text. Any other role puts the
                // canceler's name in the title and the status title, plus a period, in extra.
                AssignmentStatus.CANCELLED -> when (assignment.role) {
                    FeedActOptionsAssignmentInitiatorRole.SYSTEM -> SystemMessageStatusText(
                        title = statusTitle.startWithUpperCase(),
                        subtitle = stringResource(R.string.chat_assignment_status_cancelled_auto),
                        args = args
                    )

                    else -> SystemMessageStatusText(
                        title = assignment.canceler.userName,
                        subtitle = stringResource(R.string.chat_assignment_status_cancelled),
                        extra = "$statusTitle.",
                        args = args
                    )
                }

                AssignmentStatus.DONE -> SystemMessageStatusText(
                    title = statusTitle.startWithUpperCase(),
                    subtitle = stringResource(R.string.chat_assignment_status_done),
                    args = args,
                )
            }
        }
    }
}
