package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActSystemMessageAppAction
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActSystemMessageAppType
import com.evtera.cabinet1c.R

// Composables that lay out the app, approval and system-approval feed messages.
@Composable
fun AppSystemMessage(args: MessageArgs) {
    val message = args.message
    // Messages without a system app part render nothing.
    message.system?.app?.let { appMessage ->
        val onClickHandler = remember { { _: View -> } }
        SystemMessageView(
            message = message,
            buttonType = null,
            onClickHandler = onClickHandler,
        ) {
            val app = stringResource(R.string.chat_app)
            val type = stringResource(
                when (appMessage.type) {
                    FeedActSystemMessageAppType.SUBSCRIPTION -> R.string.chat_app_subscription
                    FeedActSystemMessageAppType.CONSULTATION -> R.string.chat_app_consultation
                    FeedActSystemMessageAppType.AUDIT -> R.string.chat_app_audit
                    FeedActSystemMessageAppType.WORK -> R.string.chat_app_work
                    FeedActSystemMessageAppType.PROMO_MATERIAL -> R.string.chat_app_promo
                }
            )

            val action = stringResource(
                    when (appMessage.action) {
                        FeedActSystemMessageAppAction.CREATING -> R.string.chat_app_creating
                        FeedActSystemMessageAppAction.COMPLETION -> R.string.chat_app_created
                        FeedActSystemMessageAppAction.DELETING -> R.string.chat_app_deleted
                    }
                )

            SystemMessageStatusText("", app, type, action, args = args)
        }
    }
}

@Composable
fun ApprovalMessage(args: MessageArgs) {
    RootFeedActLayout(args) { authorAndDate, badges, text ->
        val approval = args.message.message?.cabinet?.approval ?: return@RootFeedActLayout

        badges()
        text()

        if (approval.status == FeedActOptionsMessageApprovalStatus.AWAIT) {
            val modifier = Modifier.align(Alignment.End)
            // Keyed on args, so a new message or interactor yields handlers that act on the
            // current message, not a stale one.
            val onApproveHandler = remember(args) {
                { args.messageInteractor.onAcceptApproval(args.message) }
            }
            val onDeclineHandler = remember(args) {
                { args.messageInteractor.onDeclineApproval(args.message) }
            }
            ApprovingWidget(
                modifier = modifier,
                clickableButtons = args.clickableButtons,
                onApproveHandler = onApproveHandler,
                onDeclineHandler = onDeclineHandler,
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ){
                MessageStatus(
                    null,
                    text = when (approval.status) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> null
                        FeedActOptionsMessageApprovalStatus.APPROVED -> R.string.chat_request_message_confirmed_text
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.string.chat_request_message_declined_text
                    }!!,
                    iconRes = when (approval.status) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> null
                        FeedActOptionsMessageApprovalStatus.APPROVED -> R.drawable.ic_status_ok_filled
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.drawable.ic_status_declined_filled
                    }!!,
                )

                // The author line appears only when both the user name and the date are present.
                approval.author?.userName?.let { authorName ->
                    approval.date?.let { date ->
                        AuthorAndDateApprove(authorName, date, authorAndDate)
                    }
                }
            }
        }
    }
}

@Composable
fun ApprovalSystemMessage(args: MessageArgs) {
    val message = args.message
    // Messages without a system approval part render nothing.
    message.system?.approval?.let { approvalMessage ->
        val onClickHandler = remember(args, approvalMessage) {
            { _: View ->
                args.messageInteractor.onSystemMessageApprovalClick(args.message)
                // The explicit Unit makes the remembered lambda typed (View) -> Unit whatever the
                // interactor call returns.
                Unit
            }
        }

        SystemMessageView(message, ButtonType.NAVIGATE, onClickHandler) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                val isApproved = approvalMessage.approved
                Image(
                    painter = painterResource(
                        if (isApproved) R.drawable.ic_status_ok else R.drawable.ic_status_declined
                    ),
                    contentDescription = null
                )
                val userName = approvalMessage.author.userName
                val text = stringResource(
                    if (isApproved) R.string.chat_approval_approve else R.string.chat_approval_decline,
                    approvalMessage.text
                )
                SystemMessageStatusText(
                    userName,
                    text,
                    args = args.copy(feedExpandArg = args.feedExpandArg.copy(isExpandable = false))
                )
            }
        }
    }
}
