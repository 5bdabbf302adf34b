/*
 * Chooses how one feed act is drawn in the chat. ActMessage reads the type of the act inside its
 * MessageArgs and hands the same args object, unchanged, to a composable for that type. No branch
 * filters, transforms or remembers anything, so each message composable does its own reading of
 * the act, its relations and its options. One type draws nothing at all.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages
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
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.SuspensionRequestStatus
import com.evtera.cabinet1c.R

/**
 * For the default type this composable emits nothing, so the surrounding layout gets no content
 * from this call.
 */
@Composable
fun ActMessage(args: MessageArgs) {
    // The branch depends only on the act's type. If a message's type changes between compositions,
    // the old branch's composable leaves composition and the new one starts with fresh remembered
    // state.
    when (args.message.feedAct.type) {
        // Viewing and opening a card are separate types, each with its own composable.
        FEED_ACT_VIEW_OPENED -> ViewedCardMessage(
            args = args
        )

        FEED_ACT_OPEN -> OpenCardMessage(
            args = args,
            onClick = {

            }
        )

        // Approval and decline arrive as separate act types and go to separate composables.
        FEED_ACT_APPROVE -> ApproveCardMessage(
            args = args,
        )
        FEED_ACT_DECLINE -> DeclineCardMessage(
            args = args,
        )

        // Each draft kind (amount, cost of invoice and cost of sending) has a start type and an
        // end type, and each of these six goes to its own composable.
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

        // An act waiting for payment and an act for a debit payment each have their own
        // composable.
        FEED_ACT_AWAIT_PAY -> AwaitPayCardMessage(
            args = args,
        )

        FEED_ACT_DEBIT_PAY -> DebitReceiptMessage(
            args = args,
        )

        // Amount acts cover download, download of files, print and ship. Each of the four types
        // has a separate composable.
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

        // Cost-of-invoice and cost-of-sending downloads use separate composables, each taking the
        // same args.
        FEED_ACT_COST_OF_INVOICE_DOWNLOAD -> CostOfInvoiceDownloadMessage(
            args = args,
        )

        FEED_ACT_COST_OF_SENDING_DOWNLOAD -> CostOfSendingDownloadMessage(
            args = args,
        )

        FEED_ACT_COST_OF_SENDING_DOWNLOAD_FILE -> CostOfInvoiceDownloadFileMessage(
            args = args,
        )

        // Confirmation act downloads come as a single-download type and a files type, like the
        // amount download pair above.
        FEED_ACT_CONFIRMATION_ACT_DOWNLOAD -> ConfirmationActDownloadMessage(
            args = args,
        )

        FEED_ACT_CONFIRMATION_ACT_DOWNLOAD_FILES -> ConfirmationActDownloadFilesMessage(
            args = args,
        )

        // Closing files have one type and one composable.
        FEED_ACT_CLOSING_FILES -> ClosingFilesMessage(
            args = args,
        )

        // Contract acts cover five types: sign status, draft file, rejected file, draft sending
        // error and signed file. Each goes to its own composable.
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
