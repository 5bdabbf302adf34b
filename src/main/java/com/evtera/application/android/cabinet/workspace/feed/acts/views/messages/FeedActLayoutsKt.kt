package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.cabinet1c.R

val bottomStartPadding = 44.dp

@Composable
fun ActMessage(args: MessageArgs) {
    when (args.message.feedAct.type) {
        FEED_ACT_VIEW_OPENED -> ViewedCardMessage(
            args = args
        )

        FEED_ACT_OPEN -> OpenCardMessage(
            args = args,
            onClick = {

            }
        )

        FEED_ACT_APPROVE -> ApproveCardMessage(
            args = args,
        )
        FEED_ACT_DECLINE -> DeclineCardMessage(
            args = args,
        )

        FEED_ACT_AMOUNT_DRAFT_START -> AmountDraftStartMessage(
            args = args
        )

        FEED_ACT_AMOUNT_DRAFT_END -> AmountDraftEndMessage(
            args = args
        )

        FEED_ACT_COST_OF_INVOICE_DRAFT_START -> CostOfInvoiceDraftStartMessage(
            args = args
        )

        FEED_ACT_COST_OF_INVOICE_DRAFT_END-> CostOfInvoiceDraftEndMessage(
            args = args
        )

        FEED_ACT_COST_OF_SENDING_DRAFT_START-> CostOfSendingDraftStartMessage(
            args = args
        )

        FEED_ACT_COST_OF_SENDING_DRAFT_END -> CostOfSendingDraftEndMessage(
            args = args
        )

        FEED_ACT_AWAIT_PAY -> AwaitPayCardMessage(
            args = args,
        )

        FEED_ACT_DEBIT_PAY -> DebitReceiptMessage(
            args = args,
        )

        FEED_ACT_AMOUNT_DOWNLOAD -> AmountDownloadMessage(
            args = args,
        )

        FEED_ACT_AMOUNT_DOWNLOAD_FILES -> AmountDownloadFilesMessage(
            args = args,
        )

        FEED_ACT_AMOUNT_PRINT -> AmountPrintMessage(
            args = args,
        )

        FEED_ACT_AMOUNT_SHIP -> AmountShipMessage(
            args = args,
        )

        FEED_ACT_COST_OF_INVOICE_DOWNLOAD -> CostOfInvoiceDownloadMessage(
            args = args,
        )

        FEED_ACT_COST_OF_SENDING_DOWNLOAD -> CostOfSendingDownloadMessage(
            args = args,
        )

        FEED_ACT_COST_OF_SENDING_DOWNLOAD_FILE -> CostOfInvoiceDownloadFileMessage(
            args = args,
        )

        FEED_ACT_CONFIRMATION_ACT_DOWNLOAD -> ConfirmationActDownloadMessage(
            args = args,
        )

        FEED_ACT_CONFIRMATION_ACT_DOWNLOAD_FILES -> ConfirmationActDownloadFilesMessage(
            args = args,
        )

        FEED_ACT_CLOSING_FILES -> ClosingFilesMessage(
            args = args,
        )

        FEED_ACT_CONTRACT_SIGN_STATUS -> ContractSignStatusMessage(
            args = args
        )

        FEED_ACT_CONTRACT_FILE_DRAFT -> ContractDraftFileMessage(
            args = args,
        )

        FEED_ACT_CONTRACT_FILE_REJECTED -> ContractRejectedFileMessage(
            args = args
        )

        FEED_ACT_CONTRACT_SENDING_DRAFT_ERROR -> ContractErrorDraftSendingMessage(
            args = args
        )

        FEED_ACT_CONTRACT_FILE_SIGNED -> ContractSignedFileMessage(
            args = args
        )

        // This type renders nothing.
        FEED_ACT_DEFAULT -> {}
    }
}

@Composable
fun ClosingFilesMessage(args: MessageArgs) {
    RootFeedActLayout(args) { startPadding: Dp, _, content ->
        val closingFiles = args.message.system?.closingFiles
        // With no closingFiles, nothing is drawn inside the layout, not even the content slot.
        if (closingFiles != null) {
            val resources = LocalContext.current.resources
            val count = closingFiles.count
            // Count by clients first, then by contracts, otherwise by debits
            val quantityString = if (count.clients > 1) {
                // Each branch needs more than one item, so a single client falls through to
                // contracts. If neither count exceeds one, debits are used even when that count is
                // zero. The count is passed twice: once to pick the plural form and once as its
                // format argument.
                resources.getQuantityString(R.plurals.plurals_by_clients, count.clients, count.clients)
            } else if (count.contracts > 1) {
                resources.getQuantityString(R.plurals.plurals_by_contracts, count.contracts, count.contracts)
            } else {
                resources.getQuantityString(R.plurals.plurals_by_debits, count.debits, count.debits)
            }
            Text(
                text = stringResource(R.string.chat_file_title),
                fontWeight = FontWeight.Medium
            )
            Text(
                text = quantityString.startWithUpperCase()
            )
            // The caller's content sits between the header lines and the status block.
            content()

            val status = closingFiles.status
            val files = closingFiles.files
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Both when blocks are expressions over the enum with no else, so a new status
                // value fails to compile until it gets a text and an icon here.
                val statusText = when (status) {
                    FeedActOptionsSystemClosingFileStatus.AWAIT -> R.string.chat_file_status_await
                    FeedActOptionsSystemClosingFileStatus.DECLINED -> R.string.chat_file_status_declined
                    FeedActOptionsSystemClosingFileStatus.APPROVED -> R.string.chat_file_status_approved
                    FeedActOptionsSystemClosingFileStatus.DONE -> R.string.chat_file_status_done
                    FeedActOptionsSystemClosingFileStatus.PROCESSING -> R.string.chat_file_status_processing
                }
                // Equal amount and done means every file was approved; this decides only the DONE
                // icon. For example, 5 of 5 gives the filled OK icon, while 3 of 5 gives the
                // outline icon and the breakdown further down.
                val isAllDone = files.amount == files.done
                val statusIcon = when (status) {
                    FeedActOptionsSystemClosingFileStatus.DECLINED -> R.drawable.ic_status_declined_filled
                    FeedActOptionsSystemClosingFileStatus.DONE ->
                        if (isAllDone) R.drawable.ic_status_ok_filled else R.drawable.ic_status_ok
                    FeedActOptionsSystemClosingFileStatus.AWAIT,
                    FeedActOptionsSystemClosingFileStatus.APPROVED,
                    FeedActOptionsSystemClosingFileStatus.PROCESSING -> R.drawable.ic_status_processing
                }
                MessageStatus(null, statusText, statusIcon)
                // Author and date appear only for DECLINED, APPROVED and DONE. AWAIT and
                // PROCESSING show the status line alone.
                if (status == FeedActOptionsSystemClosingFileStatus.DECLINED
                    || status == FeedActOptionsSystemClosingFileStatus.APPROVED
                    || status == FeedActOptionsSystemClosingFileStatus.DONE
                ) {
                    // startPadding from the root layout keeps the author line aligned with the
                    // rest of the card.
                    AuthorAndDateApprove(closingFiles.author.userName, closingFiles.date, startPadding)
                }
            }

            // Partly done: show how many files were approved and how many declined
            if (status == FeedActOptionsSystemClosingFileStatus.DONE && files.amount != files.done) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    MessageAnnotatedText(
                        R.string.chat_approved_title,
                        colorResource(R.color.grey_84),
                        colorResource(R.color.green),
                        files.done.toString(),
                        spacing = 12.dp
                    )
                    // The declined count is derived rather than read: amount 5 and done 3 show 2
                    // declined.
                    MessageAnnotatedText(
                        R.string.chat_declined_title,
                        colorResource(R.color.grey_84),
                        text = (files.amount - files.done).toString(),
                        spacing = 12.dp
                    )
                }
            }
        }
    }
}
