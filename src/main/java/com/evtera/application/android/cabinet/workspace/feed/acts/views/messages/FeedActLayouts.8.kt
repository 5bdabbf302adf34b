package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.standAloneFullMonthYearDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.cabinet1c.R

@Composable
fun EvaluationRequestMessage(args: MessageArgs) {
    // With no evaluation request, nothing is composed at all, not even the root layout.
    val evaluationRequestExtras = args.message.evaluationRequest ?: return
    RootFeedActLayout(args) { _, verticalSpace, inject, additionalInject ->
        Text(
            text = stringResource(id = R.string.chat_evaluation_request),
            fontWeight = FontWeight.Medium
        )

        Text(
            text = stringResource(id = R.string.chat_evaluation_request_info, evaluationRequestExtras.threadName),
            fontWeight = FontWeight.Normal
        )

        evaluationRequestExtras.status.also { status ->
            if (status == FeedActOptionsEvaluationRequestStatus.CLOSED || status == FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED) {
                // A comment is shown only for CLOSED or NOT_RESOLVED requests, and only when it is
                // non-null and not blank.
                evaluationRequestExtras.comment
                    ?.takeIf { it.isNotBlank() }
                    ?.let { FeedCommentLayout(it) }
            }
        }

        EvaluationRequestWidget(
            modifier = Modifier.padding(top = 4.dp),
            evaluationRequest = evaluationRequestExtras,
            verticalSpace = verticalSpace,
            mapOfButtonsClickable = args.clickableButtons,
            onComment = { args.evaluationRequestAction.openInputCommentScreen(args.message) },
            onCommentsOpen = { args.evaluationRequestAction.openCommentsScreen(args.message) },
            onRate = { args.evaluationRequestAction.sendRate(args.message) }
        )
    }
}

@Composable
fun InvoiceDocumentMessage(args: MessageArgs) {
    val document = args.message.document

    val documentInvoice = document?.invoice

    // Without an invoice, the message composes nothing.
    if (documentInvoice != null) {
        RootFeedActLayout(args) { innerPadding, verticalSpace, inject, additionalInject ->
            HeaderWithStatus(
                R.string.chat_invoice_title,
                statusText = when (documentInvoice.status) {
                    // Both `when` expressions must cover every invoice status, so adding a status
                    // fails to compile until both branches are updated.
                    FeedActOptionsDocumentInvoiceStatus.NOT_PAID -> R.string.chat_invoice_not_paid
                    FeedActOptionsDocumentInvoiceStatus.PAID -> R.string.chat_invoice_paid
                    FeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID -> R.string.chat_invoice_partially
                    FeedActOptionsDocumentInvoiceStatus.CANCELLED -> R.string.chat_invoice_cancelled
                },
                statusTextColor = when (documentInvoice.status) {
                    // Only PAID is green. Partial, unpaid and cancelled invoices share the neutral
                    // colour.
                    FeedActOptionsDocumentInvoiceStatus.PAID -> R.color.green
                    FeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID,
                    FeedActOptionsDocumentInvoiceStatus.NOT_PAID,
                    FeedActOptionsDocumentInvoiceStatus.CANCELLED -> R.color.dark_gray_neutral
                }
            )

            Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp))
            {
                MessageAnnotatedText(
                    textRes = R.string.chat_invoice_sum,
                    textColor = textColorPrimary,
                    text = PriceUtils.annotatedCurrencyFormat(documentInvoice.sum, 1.0.em).text
                )
                // The due-date row is left out when there is no due date.
                documentInvoice.dueDate?.let { dueDate ->
                    MessageAnnotatedText(
                        textRes = R.string.chat_invoice_date,
                        textColor = textColorPrimary,
                        text = fullDateFormat.format(dueDate)
                    )
                }
            }
        }
    }
}

@Composable
fun JournalCommentMessage(args: MessageArgs) {
    RootFeedActLayout(args) { columnScope, _, inject, _ ->
        val feedAct = args.message
        // This return leaves only the content lambda, so RootFeedActLayout is still composed, but
        // with an empty body when there is no journal comment. EvaluationRequestMessage, by
        // contrast, returns before the root layout.
        val journalComment = feedAct.system?.journalComment ?: return@RootFeedActLayout
        Text(
            text = stringResource(R.string.chat_journal_comment_message_title),
            fontWeight = FontWeight.Medium
        )
        // The injected content goes between the title and the body text.
        inject(columnScope)
        val messageText = stringResource(
            R.string.chat_journal_comment_message_journal_format,
            standAloneFullMonthYearDateFormat.format(journalComment.period)
        ) + if (journalComment.autoAgreedCancelled == true) {
            "\n" + stringResource(R.string.chat_journal_comment_auto_agreed_canceled)
        } else {
            ""
        }

        Text(
            text = messageText,
            color = textColorSecondary,
            fontSize = 12.sp
        )
        FlatButtonWithIcon(
            Modifier
                .fillMaxWidth()
                .height(32.dp),
            R.string.chat_journal_message_navigate,
            textColor = R.color.white,
            isValidColor = if (feedAct.authorUser?.isMe == false) {
                R.color.grey_aa
            } else {
                null
            },
            drawableStart = R.drawable.ic_navigate_up
        ) {
            args.journalCommentAction.openJournalComments(journalComment, args.message)
        }
    }
}
