package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.SuspensionRequestStatus
import com.evtera.cabinet1c.R

@Composable
fun StatementFilesMessage(args: MessageArgs) {

    RootFeedActLayout(args) { sizeState, _, footerNode ->

        val statementFiles = args.message.system?.statementFiles

        // Without statement files the root layout still renders, but with no body and no footer.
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

            // The footer goes between the account block and the status block, so moving this call
            // moves it within the message.
            footerNode(this)

            Column(
                Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                statementFiles.status.let {
                    // Both mappings are exhaustive over the approval status with no else, so a new
                    // status value needs a text and an icon here before this compiles.
                    @StringRes val statusText = when (it) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> R.string.chat_file_status_await
                        FeedActOptionsMessageApprovalStatus.DONE -> R.string.chat_file_status_done
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.string.chat_file_status_declined
                    }
                    @DrawableRes val statusIcon = when (it) {
                        FeedActOptionsMessageApprovalStatus.AWAIT -> R.drawable.ic_status_processing
                        FeedActOptionsMessageApprovalStatus.DONE -> R.drawable.ic_status_ok_filled
                        FeedActOptionsMessageApprovalStatus.DECLINED -> R.drawable.ic_status_declined_filled
                    }
                    MessageStatus(null, statusText, statusIcon)
                }
                val author = statementFiles.author
                val date = statementFiles.date
                // The approval line needs both author and date. If either is null, only the status
                // row is shown.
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

    // With no suspension request nothing is rendered, not even the system message frame or its
    // button.
    if (suspensionRequest != null) {
        // The remember is keyed on context and args, so the open callback keeps one instance
        // across recompositions and is rebuilt only when either changes.
        SystemMessageView(
            message,
            ButtonType.OPEN,
            remember(context, args) {
                { openUrl(context, args) }
            }
        ) {
            // The when is used as a value and has no else, so every SuspensionRequestStatus needs
            // a branch here.
            SystemMessageStatusText(
                when (suspensionRequest.status) {
                    SuspensionRequestStatus.STARTED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_closing_started,
                            // Автор началось или закончилось
                            suspensionRequest.author.userName,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                    // The ended text takes only the date; the author is not passed once the
                    // suspension ends.
                    SuspensionRequestStatus.END -> {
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

    // Same gating and callback handling as the closing message; only the string resources differ.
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
                    SuspensionRequestStatus.STARTED -> {
                        htmlSpannedStringResource(
                            id = R.string.chat_suspension_finance_started,
                            // Автор началось или закончилось
                            suspensionRequest.author.userName,
                            // Дата посинения или завершения
                            fullDateWithSpacesFormat.format(suspensionRequest.suspensionDate)
                        )
                    }
                    // As with closing, the ended finance text is formatted from the date alone.
                    SuspensionRequestStatus.END -> {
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
